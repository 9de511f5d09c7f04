package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep

/** An app link into a goal: its type ("goal", "goal-course" or "faculty") picks the goal screen. */
@Keep
data class StartGoalActivityBundle(
    val goalId: String,
    val type: String,
    val facultyId: String? = null,
    val courseId: String = ""
)
