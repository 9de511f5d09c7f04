/*
 * Models a Gson-parsed JSON response made of a success flag, a payload and a time string.
 */
package com.dornerio.tbapp.models.pyppdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and field names through shrinking, so Gson's reflection can still match them.
 */
@Keep
data class PypPdfEntityDeeplinkResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: PypPdfEntityDeeplink,
    @SerializedName("curTime")
    val curTime: String
)
