package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep

import yl.c_2

/**
 * data is nullable, so callers must handle a missing list; curTime stays a string.
 */
@Keep
data class TestCategoryResponse(
    @c_2("curTime") val curTime: String,
    @c_2("data") val data: List<TestCategoryData>?,
    @c_2("message") val message: String,
    @c_2("success") val success: Boolean
)
