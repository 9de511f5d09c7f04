/*
 * Wraps the server's reply with the student's JusPay details, defaulting to empty details when
 * data is absent.
 */
package com.dornerio.tbapp.models.payment.juspay

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JusPayAuthResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val jusPayStudentDetails: JusPayStudentDetails = JusPayStudentDetails()
)
