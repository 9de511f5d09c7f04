package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class PracticeCoursesResponse(
    val curTime: String,
    @JsonKey("data")
    val practiceCourseData: PracticeCourseData,
    val success: Boolean
)
