/*
 * Gson maps the reply to a posted comment; like PostAnswerResponse it reads the saved item from a
 * data.answer key, and every field is nullable.
 */
package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Details
import com.google.gson.annotations.SerializedName

/** The server's answer to a posted answer or comment: the answer as saved. */
@Keep
data class PostCommentResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("answer") val answer: Answer? = null)

    /**
     * The saved item's id, type and details, null when absent.
     */
    @Keep
    data class Answer(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("entityType") val entityType: String? = null,
        @field:SerializedName("details") val details: Details? = null
    )
}
