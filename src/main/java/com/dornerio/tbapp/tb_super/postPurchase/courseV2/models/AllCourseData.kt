/*
 * A mutable holder whose single state can be replaced without recreating the wrapper.
 */
package com.dornerio.tbapp.tb_super.postPurchase.courseV2.models

import androidx.annotation.Keep

import com.dornerio.tbapp.tb_super.postPurchase.courseV2.courseDetail.models.CourseDataUiState

@Keep
data class AllCourseData(
    var allCourseUiState: CourseDataUiState
)
