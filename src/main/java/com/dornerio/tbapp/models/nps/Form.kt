/*
 * Describes one NPS form as parsed by Gson: its identifiers, its title and subtitle, its rating
 * values, its selectable options and two behaviour flags.
 */
package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Form(
    @SerializedName("collection")
    val collection: String,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("docId")
    val docId: String,
    @SerializedName("globalForType")
    val globalForType: String,
    @SerializedName("_id")
    val id: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("options")
    val options: List<Option>,
    @SerializedName("ratings")
    val ratings: List<Int>,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("updatedOn")
    val updatedOn: String,
    val isMandatory: Boolean? = false,
    val isMultiSelection: Boolean? = false,
)
