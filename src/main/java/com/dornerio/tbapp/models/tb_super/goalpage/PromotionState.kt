package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** The promotion components of a goal and how long they are valid. */
@Keep
data class PromotionState(
    val componentState: List<ComponentStateItems>? = null,
    val validTill: String? = null
)
