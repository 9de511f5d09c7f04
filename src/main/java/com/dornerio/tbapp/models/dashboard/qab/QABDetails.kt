/*
 * Gson fills these classes from the quick-access JSON; every parameter has a default, so an absent
 * key keeps it: id empty, icon an empty Icon and openExternally false.
 */
package com.dornerio.tbapp.models.dashboard.qab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A quick-access button: its id, title, icons for both themes, link, tag and place in the row. */
@Keep
data class QABDetails(
    @field:SerializedName("id") val id: String = "",
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("icon") val icon: Icon = Icon(),
    @field:SerializedName("link") val link: String? = null,
    @field:SerializedName("openExternally") val openExternally: Boolean = false,
    @field:SerializedName("order") val order: Int? = null,
    @field:SerializedName("tag") val tag: Tag? = null
) {
    /**
     * Either theme's logo URL is null when the JSON omits it.
     */
    @Keep
    data class Icon(
        @field:SerializedName("darkThemeLogoUrl") val darkThemeLogoUrl: String? = null,
        @field:SerializedName("lightThemeLogoUrl") val lightThemeLogoUrl: String? = null
    )

    /**
     * The tag's label and its two colour strings, each null when absent.
     */
    @Keep
    data class Tag(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("startColor") val startColor: String? = null,
        @field:SerializedName("endColor") val endColor: String? = null
    )
}
