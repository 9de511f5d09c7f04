package com.dornerio.tbapp.models.testbookSelect.professionalSkills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The marketing tags of a program: the skills it teaches. */
@Keep
data class MarketingTags(
    @SerializedName("learnSkill") val learnSkill: List<String>? = null
)
