package com.dornerio.tbapp.models.velviRa

import androidx.annotation.StringRes

/**
 * The title row above a course's free demo classes (a string resource). [isRecordedClassesAvailable]
 * says whether recorded demo classes follow it.
 */
data class FreeDemoTitle(
    @StringRes val title: Int,
    val showViewAll: Boolean = false,
    val isSkillCourse: Boolean = false,
    val isRecordedClassesAvailable: Boolean = false
)
