/*
 * A masterclass super group with its class count.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * name and isSelected are vars, so they can be changed in place.
 */
@Keep
data class MCSuperGroup(
    @field:SerializedName("_id") val id: String = "",
    var name: String = "",
    val count: Int = 0,
    var isSelected: Boolean = false,
    val hasOngoing: Boolean = false
)
