/*
 * Holds a recovery's debit date as a raw string; @Keep stops shrinking tools from removing or
 * renaming the class.
 */
package com.dornerio.tbapp.models.valbeMexEMI.studentEMIs

import androidx.annotation.Keep

@Keep
data class EmiRecoveryDetails (
    val debitDate: String
)
