package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** A pitch of a product page (e.g. a count of what it holds) with its icon and link. */
@Keep
data class ProductPitchesNumber(
    @field:c_2("count") val count: String = "",
    @field:c_2("heading") val heading: String = "",
    @field:c_2("icon") val icon: String = "",
    @field:c_2("deeplink") val deeplink: String = ""
)
