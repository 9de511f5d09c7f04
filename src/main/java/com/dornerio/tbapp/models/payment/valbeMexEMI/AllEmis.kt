/*
 * Wraps a list of EmiStatus entries; @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.dornerio.tbapp.models.payment.valbeMexEMI

import androidx.annotation.Keep
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus

@Keep
data class AllEmis(
    val emis: List<EmiStatus>
)
