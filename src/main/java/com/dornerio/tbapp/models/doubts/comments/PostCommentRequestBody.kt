package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import yl.c_2

/** A comment to post on an answer, with its text and images. */
@Keep
data class PostCommentRequestBody(
    @field:c_2("entityId") var entityId: String? = null,
    @field:c_2("entityType") var entityType: String? = null,
    @field:c_2("details") val details: Details = Details()
) {
    @Keep
    data class Details(
        @field:c_2("text") var text: String? = null,
        @field:c_2("images") var image: List<String>? = null
    )
}
