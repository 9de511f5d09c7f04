package com.dornerio.tbapp.models.payment.juspay

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student as JusPay knows them: ids and the current client token. */
@Keep
data class JusPayStudentDetails(
    @field:SerializedName("sid") val studentId: String = "",
    @field:SerializedName("customer_id") val juspayCustId: String = "",
    @field:SerializedName("juspay") val jusPayAuth: JusPayAuth = JusPayAuth()
)
