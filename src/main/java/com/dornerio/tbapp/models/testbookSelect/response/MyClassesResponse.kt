package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import yl.c_2

/** The classes the student is enrolled in, with the server time they were read at. */
@Keep
data class MyClassesResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: MyClassesData? = null
)
