/*
 * Wraps the closed-batches reply with its success flag, server time and a data block that holds
 * the list of batches.
 */
package com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The earlier (closed) batches of a course or category. */
@Keep
data class OurSuccessfulBatch(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Every field is nullable, so callers must handle a missing list.
     */
    @Keep
    data class Data(@field:SerializedName("classes") val classes: List<OurSuccessfulBatchResponse>? = null)
}
