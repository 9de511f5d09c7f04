package com.dornerio.tbapp.models.course.access

import androidx.annotation.Keep

@Keep
data class CoursesResponseData(
    val isPurchased: Boolean = false,
    /** Whether the student can open the course now, and whether the course was bought in instalments. */
    val access: Boolean = false,
    val enrolledViaEmi: Boolean = false
)
