/*
 * Models a search response for Gson: server time, the "data" payload, a success flag and a
 * message, all nullable.
 */
package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DorlaViaSearchResponse(
    @SerializedName("curTime")
    val curTime: String? = "",
    @SerializedName("data")
    val data: Data?,
    @SerializedName("success")
    val success: Boolean? = false,
    @SerializedName("message")
    val message: String? = ""
)
