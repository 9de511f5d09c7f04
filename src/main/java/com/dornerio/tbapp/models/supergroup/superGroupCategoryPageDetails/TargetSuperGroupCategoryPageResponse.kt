package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoryData
import yl.c_2

/** The category page of a target super group: its categories. */
@Keep
data class TargetSuperGroupCategoryPageResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("title") val title: String? = null,
        @field:c_2("categories") val categories: List<CourseCategoryData>? = null
    )
}
