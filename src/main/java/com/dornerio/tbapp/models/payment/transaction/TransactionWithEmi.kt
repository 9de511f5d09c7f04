/*
 * Pairs a transaction with its EMI status, which stays null when none is supplied.
 */
package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus

@Keep
data class TransactionWithEmi(
    val transaction: Transaction,
    val emiData: EmiStatus? = null
)
