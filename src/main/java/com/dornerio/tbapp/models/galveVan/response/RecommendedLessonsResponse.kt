/*
 * Recommended lessons, null when the lessons key is absent.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class RecommendedLessonsResponse(
    val lessons: List<Lesson>? = null
)
