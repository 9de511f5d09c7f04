package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** Goal properties sent with its subscriptions. */
@Keep
data class GoalMetaProperties(
    val showEntirePrice: Boolean = false,
    val title: String? = null
)
