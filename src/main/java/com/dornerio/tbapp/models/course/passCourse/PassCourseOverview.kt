/*
 * Two nullable mutable strings: the course title and its languages.
 */
package com.dornerio.tbapp.models.course.passCourse

import androidx.annotation.Keep

@Keep
data class PassCourseOverview(
    var courseTitle: String? = null,
    var courseLanguages: String? = null
)
