package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import yl.c_2

/** An answer to post on a doubt: what it answers, under which goal, and its text and images. */
@Keep
data class PostAnswerRequestBody(
    @field:c_2("entityId") var entityId: String? = null,
    @field:c_2("entityType") var entityType: String? = null,
    @field:c_2("goalId") var goalId: String? = null,
    @field:c_2("details") val details: Details = Details()
) {
    @Keep
    data class Details(
        @field:c_2("text") var text: String? = null,
        @field:c_2("images") var image: List<String>? = null
    )
}
