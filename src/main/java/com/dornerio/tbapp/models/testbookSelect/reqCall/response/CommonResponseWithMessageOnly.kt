package com.dornerio.tbapp.models.testbookSelect.reqCall.response

import androidx.annotation.Keep
import yl.c_2

/** A server answer that carries only whether it worked and a message to show. */
@Keep
data class CommonResponseWithMessageOnly(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("message") val message: String? = null
)
