package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A pitch of a product page (e.g. a count of what it holds) with its icon and link. */
@Keep
data class ProductPitchesNumber(
    @field:SerializedName("count") val count: String = "",
    @field:SerializedName("heading") val heading: String = "",
    @field:SerializedName("icon") val icon: String = "",
    @field:SerializedName("deeplink") val deeplink: String = ""
)
