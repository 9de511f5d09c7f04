package com.dornerio.tbapp.models.peltedor

import com.dornerio.tbapp.models.misc.TargetInfo
import java.util.Date

/**
 * What the stories component needs to know about the student, read from the app preferences when
 * a dashboard is built: who they are, their exams and goal, and what they have bought.
 */
data class PeltedorComponentSharedPrefData(
    val userId: String,
    val targetInfo: List<TargetInfo?>?,
    val isMobileVerified: Boolean,
    val globalPassExpiryDate: Date?,
    val hasValidPass: Boolean,
    val selectCoursesEnrolled: Set<String>?,
    val superGroupTargetInfo: List<TargetInfo?>?,
    val state: String?,
    val selectedGoalId: String
)
