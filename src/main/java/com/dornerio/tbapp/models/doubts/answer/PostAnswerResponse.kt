package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Details
import yl.c_2

/** The server's answer to a posted answer: the answer as saved. */
@Keep
data class PostAnswerResponse(@field:c_2("data") val data: Data? = null) {
    @Keep
    data class Data(@field:c_2("answer") val answer: Answer? = null)

    @Keep
    data class Answer(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("entityType") val entityType: String? = null,
        @field:c_2("details") val details: Details? = null
    )
}
