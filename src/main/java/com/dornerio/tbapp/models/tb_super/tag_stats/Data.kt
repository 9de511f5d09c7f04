package com.dornerio.tbapp.models.tb_super.tag_stats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every list is nullable, and the JSON key "courseLanguages" maps to dalteViaLanguages.
 */
@Keep
data class Data(
    @SerializedName("classes") var classes: ArrayList<TagStats>?,
    @SerializedName("masterClassSeries") var masterClassSeries: List<TagStats>?,
    @SerializedName("courseLanguages") var dalteViaLanguages: List<TagStats>?
)
