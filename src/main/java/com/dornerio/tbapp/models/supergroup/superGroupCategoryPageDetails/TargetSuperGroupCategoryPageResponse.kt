/*
 * Gson maps the category page response: a success flag, the server's curTime and a data block with
 * the page title and its course categories.
 */
package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoryData
import com.google.gson.annotations.SerializedName

/** The category page of a target super group: its categories. */
@Keep
data class TargetSuperGroupCategoryPageResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Title and categories both stay null when the JSON leaves them out.
     */
    @Keep
    data class Data(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("categories") val categories: List<CourseCategoryData>? = null
    )
}
