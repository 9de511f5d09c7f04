/*
 * Holds a category id and name, three opt-in flags that are false by default, and an optional
 * class type.
 */
package com.dornerio.tbapp.models.course.category

import androidx.annotation.Keep

@Keep
data class CourseCategoryRequest(
    val categoryId: String = "",
    val categoryName: String = "",
    val addClassProgress: Boolean = false,
    val addLiveVideo: Boolean = false,
    val segregateUnpurchased: Boolean = false,
    val classType: String? = null
)
