package com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * What the lesson modules bottom sheet of the course video screen is opened with; the sheet
 * reads it back from its arguments under the keys of [paramsAsBundle].
 */
data class LessonModulesDialogExtras(
    val lessonId: String?,
    val lessonName: String?,
    val currentEntityId: String?,
    val parentType: String?,
    val masterclassId: String?,
    val masterclassName: String?,
    val goalId: String?,
    val goalTitle: String?,
    val groupTagId: String?,
    val groupTagName: String?,
    val isDalteVia: Boolean,
    val isSkillCourse: Boolean,
    val isFutureMasterclass: Boolean
) {
    val paramsAsBundle: Bundle
        get() = bundleOf(
            "lessonId" to lessonId,
            "lessonName" to lessonName,
            "currentEntityID" to currentEntityId,
            "parentType" to parentType,
            "masterclassId" to masterclassId,
            "masterclassName" to masterclassName,
            "isDalteVia" to isDalteVia,
            "goalID" to goalId,
            "goalTitle" to goalTitle,
            "groupTagID" to groupTagId,
            "groupTagName" to groupTagName,
            "isSkillCourse" to isSkillCourse,
            "isFutureMasterclass" to isFutureMasterclass
        )
}
