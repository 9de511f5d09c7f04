package com.dornerio.tbapp.models.course.access

import androidx.annotation.Keep

@Keep
data class CoursesResponseData(
    val isPurchased: Boolean = false
)
