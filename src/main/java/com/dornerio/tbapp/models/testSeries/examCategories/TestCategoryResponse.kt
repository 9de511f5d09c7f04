/*
 * Models a Gson-mapped category response with a success flag, message and time string.
 */
package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * data is nullable, so readers must check it before iterating.
 */
@Keep
data class TestCategoryResponse(
    @SerializedName("curTime") val curTime: String,
    @SerializedName("data") val data: List<TestCategoryData>?,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean
)
