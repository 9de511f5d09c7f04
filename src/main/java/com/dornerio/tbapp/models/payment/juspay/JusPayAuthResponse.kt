package com.dornerio.tbapp.models.payment.juspay

import androidx.annotation.Keep
import yl.c_2

@Keep
data class JusPayAuthResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val jusPayStudentDetails: JusPayStudentDetails = JusPayStudentDetails()
)
