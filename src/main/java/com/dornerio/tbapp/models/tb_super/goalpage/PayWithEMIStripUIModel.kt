/*
 * Pairs an optional label with the EMI details for an EMI payment strip.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import com.dornerio.tbapp.models.velviRa.Emi

@Keep
data class PayWithEMIStripUIModel(
    val labelText: String?,
    val emiDetail: Emi
)
