/*
 * A study group read from JSON (_id to id) with display properties; isLastElement and isSelected
 * are var list state.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Group(
    @field:SerializedName("_id") val id: String = "",
    var isLastElement: Boolean = false,
    val properties: Properties = Properties(),
    var isSelected: Boolean = false
) {

    /**
     * questionCount is 0 and groupPitch null when the server omits them.
     */
    @Keep
    data class Properties(
        val title: String? = null,
        val subtitle: String? = null,
        val logo: String? = null,
        val questionCount: Int = 0,
        val groupPitch: List<String>? = null
    )
}
