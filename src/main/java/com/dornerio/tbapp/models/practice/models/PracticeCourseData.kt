package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep
import json.JsonKey

/** The courses that have practice questions, as the practice dashboard lists them. */
@Keep
data class PracticeCourseData(
    @JsonKey("courses")
    val courses: List<PracticeCourse> = emptyList()
) {
    /** A course with practice: its id, title and how many practice questions it holds. */
    @Keep
    data class PracticeCourse(
        @JsonKey("_id")
        val id: String = "",
        @JsonKey("title")
        val title: String = "",
        @JsonKey("questionCount")
        val questionCount: Int = 0
    )
}
