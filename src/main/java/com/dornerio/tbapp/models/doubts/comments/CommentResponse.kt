/*
 * Gson fills these classes from a comments page; every part is nullable and null when absent.
 */
package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.google.gson.annotations.SerializedName

/** A page of the comments on one answer. */
@Keep
data class CommentResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * comments holds the page's items, and count is a separate, nullable field.
     */
    @Keep
    data class Data(
        @field:SerializedName("comments") val comments: List<DoubtsItem>? = null,
        @field:SerializedName("count") val count: Int? = null
    )
}
