package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether the student already asked for a call back about a course. */
@Keep
data class RequestCallbackStatusResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("isRequested") val isRequested: Boolean? = null)
}
