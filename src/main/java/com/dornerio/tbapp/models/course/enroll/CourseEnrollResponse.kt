/*
 * A single success flag, false when the key is absent.
 */
package com.dornerio.tbapp.models.course.enroll

import androidx.annotation.Keep

@Keep
data class CourseEnrollResponse(
    val success: Boolean = false
)
