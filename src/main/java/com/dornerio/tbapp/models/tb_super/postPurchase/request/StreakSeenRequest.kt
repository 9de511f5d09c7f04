package com.dornerio.tbapp.models.tb_super.postPurchase.request

import androidx.annotation.Keep

/** Marks a goal's streak of the given type as seen. */
@Keep
data class StreakSeenRequest(
    val goalId: String,
    val type: String
)
