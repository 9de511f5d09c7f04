package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** One title of a subscribed goal. */
@Keep
data class GoalTitleData(
    val value: String? = null
)
