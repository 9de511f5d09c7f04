/*
 * Pairs one EmiStatus with Int indexes for the current and next-due installments and the current
 * installment's status as a string.
 */
package com.dornerio.tbapp.models.payment.valbeMexEMI

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus

data class EmiDataInTransaction(
    val emiData: EmiStatus,
    val currentInstallmentIndex: Int,
    val currentInstallmentStatus: String,
    val nextDueInstallmentIndex: Int,
)
