/*
 * Gson reads the subjects reply, and data and its subject list stay null when their keys are
 * missing.
 */
package com.dornerio.tbapp.models.savedQuestions.api.subject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedQuestionSubjects(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("subjects") val subjects: List<Subject>? = null
    )
}
