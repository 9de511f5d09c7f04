package com.dornerio.tbapp.models.search.trendingExams

import json.JsonKey

/**
 * Every field is nullable; a missing "success" key leaves success null rather than false.
 */
data class TrendingExamsResponse(
    @field:JsonKey("curTime")
    val curTime: String?,
    @field:JsonKey("data")
    val `data`: TrendingExamsData?,
    @field:JsonKey("message")
    val message: String?,
    @field:JsonKey("success")
    val success: Boolean?
)
