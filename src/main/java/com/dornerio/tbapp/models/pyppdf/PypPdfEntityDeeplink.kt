package com.dornerio.tbapp.models.pyppdf

import androidx.annotation.Keep
import serialization.JsonKey

/** Where a previous year paper PDF's promo leads: the deeplink of its entity. */
@Keep
data class PypPdfEntityDeeplink(
    @JsonKey("deeplink")
    val deeplink: String? = null
)
