/*
 * Holds flags and display costs for free products; the global pass cost falls back to 499 when no
 * value is passed.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalFreeProductInfo(
        val freeProductDisabled: Boolean,
        val talneVikIncluded: Boolean?,
        val globalPassDisplayCost: Int? = 499,
        val talneVikDisplayCost: Int?,
        val description: String?
)
