package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Details
import yl.c_2

/** The server's answer to a posted answer or comment: the answer as saved. */
@Keep
data class PostCommentResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("answer") val answer: Answer? = null)

    @Keep
    data class Answer(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("entityType") val entityType: String? = null,
        @field:c_2("details") val details: Details? = null
    )
}
