package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import yl.c_2

/** A page of the comments on one answer. */
@Keep
data class CommentResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("comments") val comments: List<DoubtsItem>? = null,
        @field:c_2("count") val count: Int? = null
    )
}
