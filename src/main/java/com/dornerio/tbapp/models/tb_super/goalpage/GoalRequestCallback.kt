package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** Asks for the request-a-callback popup of a goal. */
@Keep
data class GoalRequestCallback(val goalId: String)
