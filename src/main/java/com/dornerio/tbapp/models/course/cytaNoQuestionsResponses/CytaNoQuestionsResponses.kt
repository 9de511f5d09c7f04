package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's earlier answers to a practice's questions. */
@Keep
data class CytaNoQuestionsResponses(
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("responses") val responses: List<Response>? = null
    )
}
