package com.dornerio.tbapp.models.savedQuestions.api.subject

import androidx.annotation.Keep
import yl.c_2

@Keep
data class SavedQuestionSubjects(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("subjects") val subjects: List<Subject>? = null
    )
}
