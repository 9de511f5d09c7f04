package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import yl.c_2

/** An MCQ question page: the question in each language it is available in. */
@Keep
data class McqPageResponse(
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("questions") val questions: List<McqQuestions> = emptyList()
    )
}
