package com.dornerio.tbapp.models.testbookSelect.reqCall.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks for a call back about a course. */
@Keep
data class RequestACallBody(@field:SerializedName("courseId") val courseId: String)
