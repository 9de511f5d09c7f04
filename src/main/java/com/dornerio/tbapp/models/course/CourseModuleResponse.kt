package com.dornerio.tbapp.models.course

import androidx.annotation.Keep

/**
 * The data field defaults to empty module details, so it is never null.
 */
@Keep
data class CourseModuleResponse(
    val curTime: String? = null,
    val data: CourseModuleDetailsData = CourseModuleDetailsData(),
    val success: Boolean = false
)
