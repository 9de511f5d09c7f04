package com.dornerio.tbapp.models.passes

import androidx.annotation.Keep
import yl.c_2

/**
 * Top-level response wrapper; success, data and curTime may each be missing, so callers must
 * null-check them.
 */
@Keep
class PassProductResponse(

    @c_2("curTime")
    val curTime: String?,
    @c_2("data")
    val data: PassProductData?,
    @c_2("success")
    val success: Boolean?
)
