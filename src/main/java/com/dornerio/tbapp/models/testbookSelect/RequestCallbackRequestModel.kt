package com.dornerio.tbapp.models.testbookSelect

import androidx.annotation.Keep
import yl.c_2

/** A call-back request with the number to call and the page it was asked from. */
@Keep
data class RequestCallbackRequestModel(
    @field:c_2("mobile") val mobile: String,
    @field:c_2("courseId") val courseId: String,
    @field:c_2("pageInfo") val pageInfo: PageInfo
) {
    @Keep
    data class PageInfo(
        @field:c_2("identifier") val identifier: String,
        @field:c_2("type") val type: String
    )
}
