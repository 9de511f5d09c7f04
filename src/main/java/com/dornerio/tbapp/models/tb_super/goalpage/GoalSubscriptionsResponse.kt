/*
 * Server answer wrapping a goal's subscriptions in data, with curTime and message; data has no
 * default.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalSubscriptionsResponse(
    val success: Boolean = false,
    val data: GoalSubscriptionsResponseData,
    val curTime: String? = null,
    val message: String? = null
)
