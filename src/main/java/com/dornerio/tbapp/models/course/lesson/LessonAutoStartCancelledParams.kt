/*
 * Carries entityType and ctaText strings, both empty by default.
 */
package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

@Keep
data class LessonAutoStartCancelledParams(
    val entityType: String = "",
    val ctaText: String = ""
)
