/*
 * Models a reply carrying a video's current time; every field is nullable, so absent JSON keys
 * simply leave null.
 */
package com.dornerio.tbapp.models.liveVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveVideoCurrentTimeResponse(
    @SerializedName("curTime")  val curTime: String?,
    @SerializedName("data") val data: LiveVideoData?,
    @SerializedName("message")  val message: String?,
    @SerializedName("success")  val success: Boolean?
)
