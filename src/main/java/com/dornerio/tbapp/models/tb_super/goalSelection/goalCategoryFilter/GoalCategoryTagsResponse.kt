package com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter

import androidx.annotation.Keep

/** The server's answer with the goal category tags. */
@Keep
data class GoalCategoryTagsResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: List<GoalCategoryTag>? = null
)
