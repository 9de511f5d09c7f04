/*
 * Goal cards carried inside GoalWithSubDataResponse; the list is empty when built without
 * arguments.
 */
package com.dornerio.tbapp.models.tb_super.goalSelection

import androidx.annotation.Keep

@Keep
data class GoalWithSubData(
    val goalCards: List<GoalCard> = emptyList()
)
