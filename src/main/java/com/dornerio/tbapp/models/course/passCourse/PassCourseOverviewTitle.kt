/*
 * One mutable title string, empty by default.
 */
package com.dornerio.tbapp.models.course.passCourse

import androidx.annotation.Keep

@Keep
data class PassCourseOverviewTitle(
    var title: String = ""
)
