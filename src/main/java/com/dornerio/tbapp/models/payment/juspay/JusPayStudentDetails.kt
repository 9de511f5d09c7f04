package com.dornerio.tbapp.models.payment.juspay

import androidx.annotation.Keep
import yl.c_2

/** The student as JusPay knows them: ids and the current client token. */
@Keep
data class JusPayStudentDetails(
    @field:c_2("sid") val studentId: String = "",
    @field:c_2("customer_id") val juspayCustId: String = "",
    @field:c_2("juspay") val jusPayAuth: JusPayAuth = JusPayAuth()
)
