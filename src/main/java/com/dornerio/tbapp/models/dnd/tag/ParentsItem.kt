/*
 * Describes one parent entry of a tag by id, type and title; its fields stay mutable after
 * parsing.
 */
package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ParentsItem(
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("title")
    var title: String? = ""
)
