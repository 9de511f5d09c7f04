package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/**
 * How often the peltedor (goal story) card was seen for one goal, and in which app session it was
 * last counted; one row per goal (table superPeltedorSeenCounter).
 */
@Keep
data class SuperPeltedorVisitedCount(
    val goalId: String,
    val userSessionCount: Int,
    val peltedorSeenCount: Int
)
