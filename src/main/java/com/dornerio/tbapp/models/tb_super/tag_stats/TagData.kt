/*
 * Gson model of one tag with id, title and count, where count defaults to -1.
 */
package com.dornerio.tbapp.models.tb_super.tag_stats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagData(
    @SerializedName("count") var count: Int? = -1,
    @SerializedName("id") var id: String = "",
    @SerializedName("title") var title: String = ""
)
