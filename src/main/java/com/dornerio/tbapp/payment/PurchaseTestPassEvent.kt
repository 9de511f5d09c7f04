package com.dornerio.tbapp.payment

import com.dornerio.tbapp.models.passes.TBPass

/**
 * PurchaseTestPassEvent model
 */
data class PurchaseTestPassEvent(
    val testPass: TBPass,
    val itemId: String,
    val itemType: String,
)
