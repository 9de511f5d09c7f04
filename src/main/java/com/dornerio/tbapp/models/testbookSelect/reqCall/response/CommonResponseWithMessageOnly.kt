package com.dornerio.tbapp.models.testbookSelect.reqCall.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A server answer that carries only whether it worked and a message to show. */
@Keep
data class CommonResponseWithMessageOnly(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("message") val message: String? = null
)
