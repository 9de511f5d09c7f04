/*
 * Models a doubt response envelope for Gson: server time, a success flag, and the wrapped doubt
 * under "data".
 */
package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DoubtResponse(
    @SerializedName("curTime")
    val curTime: String? = "",
    @SerializedName("data")
    val data: Data?,
    @SerializedName("success")
    val success: Boolean? = false
)
