package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import yl.c_2

/** The answer to the check of the OTP sent to a new mobile number: whether it matched. */
@Keep
data class ConfirmOtpSuccessData(
    @c_2("success") val success: Boolean? = null,
    @c_2("message") val message: String? = null,
    @c_2("curTime") val curTime: String? = null,
)
