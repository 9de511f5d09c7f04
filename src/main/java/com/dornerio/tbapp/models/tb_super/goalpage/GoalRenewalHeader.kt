/*
 * Flags for a goal's renewal header, trial and expired; both are false by default.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalRenewalHeader(
    val isTrial: Boolean = false,
    val isExpired: Boolean = false
)
