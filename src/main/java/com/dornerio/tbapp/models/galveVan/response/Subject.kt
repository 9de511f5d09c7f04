package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import yl.c_2

@Keep
data class Subject(
    @field:c_2("_id") val id: String = "",
    val properties: Chapter.Properties? = null,
    val meta: Meta? = null,
    val summary: Summary? = null
) {

    /** How far the students, and this student, have got through the subject. */
    @Keep
    data class Summary(
        val studentImages: List<String>? = null,
        val completedStudentCount: Int = 0,
        val completedLessonCount: Int = 0,
        val completedQuestionCount: Int = 0,
        @field:c_2("completedNoteCount") val completedDrariRoCount: Int = 0
    )
}
