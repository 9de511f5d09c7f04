/*
 * Pairs an EMI status with an optional due date and the kind of payment alert to show for it.
 */
package com.dornerio.tbapp.models.tb_super.payInEMI

import androidx.annotation.Keep

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus

@Keep
data class EMIPaymentAlertModel(
        val emiData: EmiStatus,
        val dueDate: String?,
        val paymentAlertType: PaymentAlertType,
) {
    enum class PaymentAlertType {
        PAYMENT_DUE, PAYMENT_DUE_WITH_CTA, PAYMENT_IN_PROCESS, PAYMENT_FAILED
    }
}
