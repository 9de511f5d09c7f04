package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An answer to post on a doubt: what it answers, under which goal, and its text and images. */
@Keep
data class PostAnswerRequestBody(
    @field:SerializedName("entityId") var entityId: String? = null,
    @field:SerializedName("entityType") var entityType: String? = null,
    @field:SerializedName("goalId") var goalId: String? = null,
    @field:SerializedName("details") val details: Details = Details()
) {
    @Keep
    data class Details(
        @field:SerializedName("text") var text: String? = null,
        @field:SerializedName("images") var image: List<String>? = null
    )
}
