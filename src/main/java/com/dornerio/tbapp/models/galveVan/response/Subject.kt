/*
 * A subject from JSON (_id to id), reusing Chapter.Properties for display and carrying meta and a
 * summary.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Its Summary is Subject.Summary, not PracticeSummary.Summary as in Chapter; the JSON key
 * completedNoteCount is read into completedDrariRoCount.
 */
@Keep
data class Subject(
    @field:SerializedName("_id") val id: String = "",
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
        @field:SerializedName("completedNoteCount") val completedDrariRoCount: Int = 0
    )
}
