/*
 * Gson envelope for an educators reply; every field defaults to null, so missing JSON keys stay
 * null.
 */
package com.dornerio.tbapp.models.tb_super

import com.google.gson.annotations.SerializedName

data class MultipleEducatorsResponse(
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: MultipleEducatorsResponseData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("success")
    val success: Boolean? = null
)
