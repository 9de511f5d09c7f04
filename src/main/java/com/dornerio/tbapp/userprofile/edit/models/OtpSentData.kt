package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import yl.c_2

/** The answer to a request for an OTP on a new mobile number: whether it was sent. */
@Keep
data class OtpSentData(
    @c_2("success") val success: Boolean? = null,
    @c_2("message") val message: String? = null,
    @c_2("curTime") val curTime: String? = null,
)
