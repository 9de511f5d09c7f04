package com.dornerio.tbapp.models.payment.instalment

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with the student's instalment plans. */
@Keep
data class InstalmentResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val details: List<InstalmentDetails>? = null
)
