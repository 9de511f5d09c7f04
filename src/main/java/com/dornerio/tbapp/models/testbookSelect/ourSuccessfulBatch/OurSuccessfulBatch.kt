package com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch

import androidx.annotation.Keep
import yl.c_2

/** The earlier (closed) batches of a course or category. */
@Keep
data class OurSuccessfulBatch(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("classes") val classes: List<OurSuccessfulBatchResponse>? = null)
}
