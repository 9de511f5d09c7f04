package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An MCQ question page: the question in each language it is available in. */
@Keep
data class McqPageResponse(
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("questions") val questions: List<McqQuestions> = emptyList()
    )
}
