package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import yl.c_2

/** A masterclass practice's questions, nested one level deeper than CytaNoQuestionsResponse. */
@Keep
data class CytaNoQuestionsMCResponse(
    @field:c_2("data") val cytaNoQuestions: Data = Data(),
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("message") val message: String? = null,
    @field:c_2("success") val success: Boolean = false
) {
    @Keep
    data class Data(
        @field:c_2("questions") val questions: List<CytaNoQuestion> = emptyList()
    )
}
