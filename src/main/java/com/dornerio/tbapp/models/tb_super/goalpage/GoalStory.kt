package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** The story resources a goal shows before and after purchase. */
@Keep
data class GoalStory(
    val prePurchaseResource: String? = null,
    val postPurchaseResource: String? = null
)
