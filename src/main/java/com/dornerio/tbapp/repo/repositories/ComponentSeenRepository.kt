package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R

/**
 * The base of the course list repositories: how a course card is prepared before it is shown
 * (its label background, its feature counts and its program form).
 */
open class ComponentSeenRepository(val resources: Resources? = null) : BaseRepo() {

    val coursesRepo: CoursesRepo by lazy { CoursesRepo() }

    /** Gives a label its background by its condition; a label with another condition is dropped. */
    fun LabelData?.toLabelData(): LabelData? {
        val label = this ?: return null
        label.background = when (label.condition) {
            "starts-in", "starting-soon", "class-started" -> R.drawable.bg_gradient_indigo_blue
            "enrollment-ends-in" -> R.drawable.bg_gradient_green
            "seats-left" -> R.drawable.bg_gradient_pink
            else -> return null
        }
        return label
    }

    /** Fills the course's start countdown and its live class, notes, questions, video and test counts. */
    open fun markSeen(course: Course) {
        val classFrom = AppUtils.parseServerTime(course.classProperties.classType.classFrom)
        val now = DateUtils2.now()
        if (classFrom != null && classFrom > now) {
            course.classProperties.classType.startsInDays = DateUtils2.daysBetween(now, classFrom).toString()
        }
        course.classInfo.classFeature?.features?.forEach {
            when (it?.type) {
                "Live Class" -> course.liveClassCount = it.count
                "Notes" -> course.notesCount = it.count
                "Questions" -> course.questionsCount = it.count
                "Video" -> course.videosCount = it.count
                "Test" -> course.testCount = it.count
            }
        }
    }

    /** In program mode a course is shown as a program card, else as a course card. */
    fun applyProgramMode(course: Course, programMode: Boolean) {
        markSeen(course)
        course.screen = if (programMode) "program" else "course"
    }

    fun Course.toProgram(): com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel =
        com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel(
            classType = classProperties.classType.type,
            productId = _id,
            titles = titles
        )
}
