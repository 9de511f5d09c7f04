/*
 * Gson-mapped envelope with curTime, message, success and data, where data holds the trending exam
 * targets; every field is nullable.
 */
package com.dornerio.tbapp.models.search.trendingExams

import com.google.gson.annotations.SerializedName

data class TrendingExamsResponse(
    @field:SerializedName("curTime")
    val curTime: String?,
    @field:SerializedName("data")
    val `data`: TrendingExamsData?,
    @field:SerializedName("message")
    val message: String?,
    @field:SerializedName("success")
    val success: Boolean?
)
