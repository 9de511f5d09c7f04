package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import androidx.annotation.Keep
import yl.c_2

/** The student's earlier answers to a practice's questions. */
@Keep
data class CytaNoQuestionsResponses(
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("responses") val responses: List<Response>? = null
    )
}
