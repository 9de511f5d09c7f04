package com.dornerio.tbapp.models.pyppdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where a previous year paper PDF's promo leads: the deeplink of its entity. */
@Keep
data class PypPdfEntityDeeplink(
    @SerializedName("deeplink")
    val deeplink: String? = null
)
