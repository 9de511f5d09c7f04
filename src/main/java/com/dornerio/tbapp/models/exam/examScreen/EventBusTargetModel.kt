package com.dornerio.tbapp.models.exam.examScreen

import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.common.Target as CommonTarget
import com.dornerio.tbapp.models.onboarding.Target as OnboardingTarget

/**
 * Posted when the student adds or removes a target exam from a card: the exam, whether it is added
 * (addOrRemoveExam 1) or removed (-1), the card's position and the card's target.
 */
class EventBusTargetModel(
    val targetId: String,
    isAdded: Boolean,
    val position: Int,
    val anyTarget: Any?
) {
    val addOrRemoveExam: Int = if (isAdded) 1 else -1

    companion object {
        /** The student-target form of a suggested or onboarding exam card; null for anything else. */
        @JvmStatic
        fun convertToStudentTarget(target: Any?): StudentTarget? = when (target) {
            is StudentTarget -> target
            is OnboardingTarget -> StudentTarget().apply {
                id = target.id
                title = target.properties?.title
                logo = target.properties?.logo
                isEnrolled = target.isEnrolled
                studentCount = target.stats?.studentCount
                studentImages = target.studentImages
            }
            is CommonTarget -> StudentTarget().apply {
                id = target._id
                title = target.properties?.title
                logo = target.properties?.logo
                isEnrolled = target.isEnrolled
                studentCount = target.stats?.studentCount
                studentImages = target.studentImages
            }
            else -> null
        }
    }
}
