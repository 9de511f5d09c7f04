/*
 * Models a response body that Gson fills from JSON: server time, a success flag, a message, and
 * the "data" object as doubtData.
 */
package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DorlaViaResponse(
    @SerializedName("curTime")
    val curTime: String? = "",
    @SerializedName("success")
    val success: Boolean? = false,
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("data")
    val doubtData: DoubtData?
)
