/*
 * Holds the current progress and the progress required, both zero by default.
 */
package com.dornerio.tbapp.models.selvoLia.skillCourses

import androidx.annotation.Keep

@Keep
data class SkillCoursesProgressItem(
    val currentProgress: Int = 0,
    val progressRequired: Int = 0
)
