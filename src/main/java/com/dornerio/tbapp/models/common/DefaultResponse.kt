package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import yl.c_2

/**
 * Every field is nullable, so callers must handle a missing success flag.
 */
@Keep
data class DefaultResponse(

    @c_2("curTime")
    val curTime: String?,

    @c_2("data")
    val data: DefaultResponseData?,

    @c_2("message")
    val message: String?,

    @c_2("success")
    val success: Boolean?
)
