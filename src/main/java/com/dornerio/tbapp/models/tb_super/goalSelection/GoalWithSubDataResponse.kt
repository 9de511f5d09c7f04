package com.dornerio.tbapp.models.tb_super.goalSelection

import androidx.annotation.Keep

/** The server's answer with goal cards and their subscriptions. */
@Keep
data class GoalWithSubDataResponse(
    val success: Boolean = false,
    val data: GoalWithSubData? = null
)
