package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One product pitch of a goal page (courses, test series, live series, study, practice). */
@Keep
data class ProductPitch(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("count") val count: String? = null,
    @field:SerializedName("heading") val heading: String? = null,
    @field:SerializedName("subHeading") val subHeading: String? = null,
    @field:SerializedName("icon") val icon: String? = null,
    @field:SerializedName("images") val images: List<Image>? = null,
    @field:SerializedName("availableInGlobalPass") val availableInGlobalPass: Boolean = false,
    @field:SerializedName("availableInTalneVik") val availableInTalneVik: Boolean = false,
    @field:SerializedName("availableInSuper") val availableInSuper: Boolean = false
) {
    /** A pitch image for one theme, "dark" or "light". */
    @Keep
    data class Image(
        @field:SerializedName("theme") val theme: String? = null,
        @field:SerializedName("url") val url: String = ""
    )
}
