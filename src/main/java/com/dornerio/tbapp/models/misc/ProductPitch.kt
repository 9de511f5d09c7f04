package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** One product pitch of a goal page (courses, test series, live series, study, practice). */
@Keep
data class ProductPitch(
    @field:c_2("type") val type: String? = null,
    @field:c_2("count") val count: String? = null,
    @field:c_2("heading") val heading: String? = null,
    @field:c_2("subHeading") val subHeading: String? = null,
    @field:c_2("icon") val icon: String? = null,
    @field:c_2("images") val images: List<Image>? = null,
    @field:c_2("availableInGlobalPass") val availableInGlobalPass: Boolean = false,
    @field:c_2("availableInTalneVik") val availableInTalneVik: Boolean = false,
    @field:c_2("availableInSuper") val availableInSuper: Boolean = false
) {
    /** A pitch image for one theme, "dark" or "light". */
    @Keep
    data class Image(
        @field:c_2("theme") val theme: String? = null,
        @field:c_2("url") val url: String = ""
    )
}
