/*
 * Mutable FAQ row state; faqs holds untyped items, empty by default.
 */
package com.dornerio.tbapp.models.course.overview

import androidx.annotation.Keep

@Keep
data class CourseFaqItem(
    var defaultExpanded: Boolean = false,
    var faqs: List<Any> = emptyList(),
    var skillCourse: Boolean = false
)
