/*
 * Wraps a pass product reply: the server time string, a success flag and the PassProductData
 * payload, each possibly null.
 */
package com.dornerio.tbapp.models.passes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PassProductResponse(

    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: PassProductData?,
    @SerializedName("success")
    val success: Boolean?
)
