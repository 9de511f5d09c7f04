package com.dornerio.tbapp.models.exam.examScreen

import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.common.Target as CommonTarget
import com.dornerio.tbapp.models.onboarding.Target as OnboardingTarget

/**
 * Posted when the student adds or removes a target exam from a card: the exam, addOrRemoveExam
 * (1 adds it; any other value, -1 or the remove menu's 0, removes it), the card's position and the
 * card's target.
 */
class EventBusTargetModel(
    val targetId: String,
    val addOrRemoveExam: Int,
    val position: Int,
    val anyTarget: Any?
) {
    constructor(targetId: String, isAdded: Boolean, position: Int, anyTarget: Any?) :
        this(targetId, if (isAdded) 1 else -1, position, anyTarget)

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
