package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep

import yl.c_2

/**
 * Every field is nullable; success and data must be checked separately before use.
 */
@Keep
data class SuperAndTbPassPlanDetailsResponse(
        @c_2("curTime")
        val curTime: String?,
        @c_2("data")
        val data: SuperAndTbPassPlanDetailsData?,
        @c_2("message")
        val message: String?,
        @c_2("success")
        val success: Boolean?
)
