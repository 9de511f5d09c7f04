package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** The goals-by-category page (api/v1/goals/category): each category with its goals, and the count. */
@Keep
data class GoalsResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: Data? = null
) {
    @Keep
    data class Data(
        val count: Int = 0,
        val categoryGoals: List<GoalsByCategory>? = null
    )
}
