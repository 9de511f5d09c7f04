/*
 * Turns an EmiStatus's recoveryAction string into the payment alert type to show, or null when
 * there is none. JvmName sets the Java-facing class name to EmiStatusKt.
 */
@file:JvmName("EmiStatusKt")

package com.dornerio.tbapp.models.valbeMexEMI.studentEMIs

import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel

fun EmiStatus.getAlertTypeFromRecoveryAction(shouldShowCTA: Boolean = false): EMIPaymentAlertModel.PaymentAlertType? {
    when(recoveryAction) {
        EmiStatus.PAYMENT_DEBIT_IN_PROCESS -> return EMIPaymentAlertModel.PaymentAlertType.PAYMENT_IN_PROCESS
        EmiStatus.PAYMENT_RECOVERY_ALERT -> return EMIPaymentAlertModel.PaymentAlertType.PAYMENT_FAILED
        // Only debit_alert uses shouldShowCTA: true gives PAYMENT_DUE_WITH_CTA, and the default
        // false gives PAYMENT_DUE.
        EmiStatus.PAYMENT_DEBIT_ALERT -> {
            return if(shouldShowCTA) {
                EMIPaymentAlertModel.PaymentAlertType.PAYMENT_DUE_WITH_CTA
            } else {
                EMIPaymentAlertModel.PaymentAlertType.PAYMENT_DUE
            }
        }
    }
    // A null or unmatched recoveryAction ends up here, because the when has no else branch.
    return null
}
