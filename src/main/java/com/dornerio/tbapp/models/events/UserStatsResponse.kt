package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with how many answers the student gave and how many were marked best. */
@Keep
data class UserStatsResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("answerCount") val answerCount: Int? = null,
        @field:c_2("bestAnswerCount") val bestAnswerCount: Int? = null
    )
}
