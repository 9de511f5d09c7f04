package com.dornerio.tbapp.models.testbookSelect.reqCall.req

import androidx.annotation.Keep
import yl.c_2

/** Asks for a call back about a course. */
@Keep
data class RequestACallBody(@field:c_2("courseId") val courseId: String)
