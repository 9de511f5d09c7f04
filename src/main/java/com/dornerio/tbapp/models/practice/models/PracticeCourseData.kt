package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The courses that have practice questions, as the practice dashboard lists them. */
@Keep
data class PracticeCourseData(
    @SerializedName("courses")
    val courses: List<PracticeCourse> = emptyList()
) {
    /** A course with practice: its id, title and how many practice questions it holds. */
    @Keep
    data class PracticeCourse(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("questionCount")
        val questionCount: Int = 0
    )
}
