/*
 * Pairs a nullable id with a nullable numeric currentTime, both parsed from JSON by Gson.
 */
package com.dornerio.tbapp.models.liveVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveVideoData(
    @SerializedName("currentTime") val currentTime: Double?,
    @SerializedName("id") val id: String?
)
