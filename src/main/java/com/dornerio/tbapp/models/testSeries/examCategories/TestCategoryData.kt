package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep plus explicit SerializedName keys pins each field to its serialized name; icon may be absent.
 */
@Keep
data class TestCategoryData(
    @SerializedName("categoryId") val categoryId: String,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("count") val count: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("icon") val icon: String?
)
