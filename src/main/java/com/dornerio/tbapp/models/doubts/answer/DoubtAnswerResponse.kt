/*
 * Gson fills these classes from an answers page; every part defaults to null when its key is
 * absent.
 */
package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.google.gson.annotations.SerializedName

/** A page of the answers to one doubt. */
@Keep
data class DoubtAnswerResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * answers holds this page's items; count comes as its own field and may be null.
     */
    @Keep
    data class Data(
        @field:SerializedName("answers") val answers: List<DoubtsItem>? = null,
        @field:SerializedName("count") val count: Int? = null
    )
}
