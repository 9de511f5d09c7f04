/*
 * Maps JSON "sequence" to parentComponents and "menu" to v2Menu; either list stays null when its
 * key is absent.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ComponentSequenceData(
    @SerializedName("sequence")
    val parentComponents: List<ParentUIComponent>?,
    @SerializedName("menu")
    val v2Menu: ArrayList<String>?
)
