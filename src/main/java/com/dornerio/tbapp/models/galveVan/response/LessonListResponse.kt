/*
 * Lessons of a list reply, null when the lessons key is absent.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class LessonListResponse(
    val lessons: List<Lesson>? = null
)
