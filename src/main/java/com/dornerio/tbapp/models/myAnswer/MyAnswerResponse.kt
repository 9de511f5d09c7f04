package com.dornerio.tbapp.models.myAnswer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import yl.c_2

/** A page of the doubts the student answered, each with the student's own answer in myAnswer. */
@Keep
data class MyAnswerResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("doubts") val doubts: List<DoubtsItem>? = null)
}
