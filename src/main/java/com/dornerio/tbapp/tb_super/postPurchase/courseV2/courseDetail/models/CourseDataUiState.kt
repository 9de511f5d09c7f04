/*
 * Holds one tab's enrolled and unenrolled course lists along with its error text and loading flag.
 */
package com.dornerio.tbapp.tb_super.postPurchase.courseV2.courseDetail.models

import androidx.annotation.Keep

import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails

/**
 * The defaults make a bare instance read as loading, with no data and no error.
 */
@Keep
data class CourseDataUiState(
    val enrolledCourseData: List<PerticularSuperCoursesDetails>? = null,
    val unEnrolledCourseData: List<PerticularSuperCoursesDetails>? = null,
    val error: String? = null,
    var isLoading: Boolean = true,
    val tabIndex: Int? = null,
    val tabValue: String? = null,
)
