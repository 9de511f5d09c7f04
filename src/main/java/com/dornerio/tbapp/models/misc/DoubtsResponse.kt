package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of doubts with the server time it was read at. */
@Keep
data class DoubtsResponse(
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data? = null,
    @field:SerializedName("success") val success: Boolean? = null
)
