/*
 * A chapter as Gson reads it: _id maps to id, with group title, meta, practice summary and display
 * properties.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Chapter(
    @field:SerializedName("_id") val id: String = "",
    val subId: String = "",
    val groupTitle: String? = null,
    val meta: Meta? = null,
    val summary: PracticeSummary.Summary? = null,
    val properties: Properties? = null
) {

    /**
     * Display properties, all nullable; Subject reuses this type for its own properties.
     */
    @Keep
    data class Properties(
        val title: String? = null,
        val subtitle: String? = null,
        val logo: String? = null,
        val bgColor: String? = null,
        val bgImage: String? = null
    )
}
