/*
 * Top-level response envelope whose data field holds the form payload, alongside curTime, message
 * and a success flag.
 */
package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NPSFeedbackForm(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
