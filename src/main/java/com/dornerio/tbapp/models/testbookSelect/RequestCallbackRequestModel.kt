package com.dornerio.tbapp.models.testbookSelect

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A call-back request with the number to call and the page it was asked from. */
@Keep
data class RequestCallbackRequestModel(
    @field:SerializedName("mobile") val mobile: String,
    @field:SerializedName("courseId") val courseId: String,
    @field:SerializedName("pageInfo") val pageInfo: PageInfo
) {
    @Keep
    data class PageInfo(
        @field:SerializedName("identifier") val identifier: String,
        @field:SerializedName("type") val type: String
    )
}
