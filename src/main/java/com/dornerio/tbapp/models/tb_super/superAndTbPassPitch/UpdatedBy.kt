package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep

import yl.c_2

/**
 * Both fields are optional strings, stored exactly as received.
 */
@Keep
data class UpdatedBy(
        @c_2("on")
    val on: String?,
        @c_2("userId")
    val userId: String?
)
