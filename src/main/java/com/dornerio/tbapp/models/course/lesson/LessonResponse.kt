/*
 * Carries one lesson payload as a single value: access and module content, optional UI and
 * navigation info, scroll hints, progress flags, targets, instructor details and reminder timing,
 * so a lesson screen can read everything it needs from one object.
 */
package com.dornerio.tbapp.models.course.lesson

import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Target

/**
 * Parameters with defaults can be left out, but each one without a default must be passed, even
 * when null. Var fields can change after construction, which also changes the generated equals and
 * hashCode. Elements of moduleList are typed Any, so readers must check their types themselves.
 */
data class LessonResponse(
    var hasAccess: Boolean,
    var moduleList: List<Any>?,
    val uiComponents: LessonUiComponents?,
    val nextActivity: NextActivity?,
    val sectionInfo: SectionInfo?,
    val courseName: String?,
    val posToScroll: Int?,
    val shouldWaitBeforeScroll: Boolean?,
    val isLastToScroll: Boolean?,
    var shouldShowLessonCompletion: Boolean? = false,
    var isCoursePremium : Boolean? = false,
    var isLessonResumed : Boolean? = false,
    var isLessonStarted : Boolean? = false,
    var isLessonCompleted : Boolean? = false,
    var targets: List<Target>?,
    var shouldWaitBeforeLessonCompletionPopup: Boolean = false,
    var isDemoLesson: Boolean? = false,
    var instructorName : String = "",
    var instructorImageUrl : String = "",
    var reminderFlag : Boolean = false,
    var startTime : String? = null,
    var endTime : String? = null,
    var showPracticeComingSoon:Boolean= false,
    var isPracticeReminderSet:Boolean= false
)
