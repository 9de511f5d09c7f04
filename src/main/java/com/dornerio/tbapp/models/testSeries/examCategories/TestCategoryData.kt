package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep

import yl.c_2

/**
 * Keep plus explicit c_2 keys pins each field to its serialized name; icon may be absent.
 */
@Keep
data class TestCategoryData(
    @c_2("categoryId") val categoryId: String,
    @c_2("categoryName") val categoryName: String,
    @c_2("count") val count: Int,
    @c_2("order") val order: Int,
    @c_2("icon") val icon: String?
)
