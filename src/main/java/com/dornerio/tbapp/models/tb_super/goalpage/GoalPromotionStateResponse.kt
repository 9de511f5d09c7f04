/*
 * Wraps a promotion-state payload with a success flag and an optional message.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalPromotionStateResponse(
    val success: Boolean = false,
    val message: String? = "",
    val data: PromotionStateData
)
