package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import yl.c_2

/** Whether the student already asked for a call back about a course. */
@Keep
data class RequestCallbackStatusResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("isRequested") val isRequested: Boolean? = null)
}
