/*
 * Gson model of one tag statistic with a count, "_id", separate "titles" and "title" strings, and
 * optional nested TagData; isSelected has no SerializedName.
 */
package com.dornerio.tbapp.models.tb_super.tag_stats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagStats(
    @SerializedName("count") var count: Int? = -1,
    @SerializedName("_id") var id: String = "",
    @SerializedName("titles") var titles: String = "",
    var isSelected: Boolean = false,
    @SerializedName("title") var title: String = "",
    var customTags:ArrayList<TagData>?=null,
    var promotionalLessonIds : List<String>?=null
)
