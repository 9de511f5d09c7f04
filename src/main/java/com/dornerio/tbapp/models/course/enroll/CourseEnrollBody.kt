/*
 * Two mutable request flags, both false unless set.
 */
package com.dornerio.tbapp.models.course.enroll

import androidx.annotation.Keep

@Keep
data class CourseEnrollBody(
    var enrollRequest: Boolean = false,
    var newBatchRequest: Boolean = false
)
