/*
 * Models a feedback response; data is Any?, so Gson yields its generic maps, lists or primitives.
 */
package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackResponse(
    @SerializedName("curTime")
    val curTime: String? = "",
    @SerializedName("data")
    val data: Any?,
    @SerializedName("success")
    val success: Boolean? = false
)
