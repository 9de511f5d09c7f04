package com.dornerio.tbapp.models.dashboard.qab

import androidx.annotation.Keep
import yl.c_2

/** A quick-access button: its id, title, icons for both themes, link, tag and place in the row. */
@Keep
data class QABDetails(
    @field:c_2("id") val id: String = "",
    @field:c_2("title") val title: String? = null,
    @field:c_2("icon") val icon: Icon = Icon(),
    @field:c_2("link") val link: String? = null,
    @field:c_2("openExternally") val openExternally: Boolean = false,
    @field:c_2("order") val order: Int? = null,
    @field:c_2("tag") val tag: Tag? = null
) {
    @Keep
    data class Icon(
        @field:c_2("darkThemeLogoUrl") val darkThemeLogoUrl: String? = null,
        @field:c_2("lightThemeLogoUrl") val lightThemeLogoUrl: String? = null
    )

    @Keep
    data class Tag(
        @field:c_2("title") val title: String? = null,
        @field:c_2("startColor") val startColor: String? = null,
        @field:c_2("endColor") val endColor: String? = null
    )
}
