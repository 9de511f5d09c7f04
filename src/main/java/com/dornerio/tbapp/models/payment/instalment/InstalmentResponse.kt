package com.dornerio.tbapp.models.payment.instalment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with the student's instalment plans. */
@Keep
data class InstalmentResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val details: List<InstalmentDetails>? = null
)
