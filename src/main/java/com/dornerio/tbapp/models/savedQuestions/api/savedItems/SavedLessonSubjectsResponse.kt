package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.subject.Subject

/** The subjects the student saved lessons, notes or videos in, with a count each. */
@Keep
data class SavedLessonSubjectsResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: Data? = null
) {
    @Keep
    data class Data(val subjects: List<Subject>? = null)
}
