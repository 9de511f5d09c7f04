/*
 * Describes one tag parsed by Gson: a count, the "_id" key stored as Id, title, type, and its
 * parent entries.
 */
package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TagsItem(
    @SerializedName("count")
    val count: Int? = 0,
    @SerializedName("_id")
    val Id: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("parents")
    val parents: List<ParentsItem?>?
)
