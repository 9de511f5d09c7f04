package com.dornerio.tbapp.models.pyppdf

import androidx.annotation.Keep
import serialization.JsonKey

@Keep
data class PypPdfEntityDeeplinkResponse(
    @JsonKey("success")
    val success: Boolean,
    @JsonKey("data")
    val data: PypPdfEntityDeeplink,
    @JsonKey("curTime")
    val curTime: String
)
