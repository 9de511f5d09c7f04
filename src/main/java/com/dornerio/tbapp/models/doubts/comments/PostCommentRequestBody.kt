package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A comment to post on an answer, with its text and images. */
@Keep
data class PostCommentRequestBody(
    @field:SerializedName("entityId") var entityId: String? = null,
    @field:SerializedName("entityType") var entityType: String? = null,
    @field:SerializedName("details") val details: Details = Details()
) {
    @Keep
    data class Details(
        @field:SerializedName("text") var text: String? = null,
        @field:SerializedName("images") var image: List<String>? = null
    )
}
