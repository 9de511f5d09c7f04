package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with how many answers the student gave and how many were marked best. */
@Keep
data class UserStatsResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("answerCount") val answerCount: Int? = null,
        @field:SerializedName("bestAnswerCount") val bestAnswerCount: Int? = null
    )
}
