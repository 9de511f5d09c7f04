package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** A page of doubts with the server time it was read at. */
@Keep
data class DoubtsResponse(
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data? = null,
    @field:c_2("success") val success: Boolean? = null
)
