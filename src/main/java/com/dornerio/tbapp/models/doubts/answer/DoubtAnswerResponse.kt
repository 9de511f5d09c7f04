package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import yl.c_2

/** A page of the answers to one doubt. */
@Keep
data class DoubtAnswerResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("answers") val answers: List<DoubtsItem>? = null,
        @field:c_2("count") val count: Int? = null
    )
}
