package com.dornerio.tbapp.models.tb_super.purchase

import androidx.annotation.Keep

/** The server's answer with a goal's purchase state. */
@Keep
data class GoalPurchaseStateResponse(
    val success: Boolean = false,
    val data: GoalPurchaseStateData
)
