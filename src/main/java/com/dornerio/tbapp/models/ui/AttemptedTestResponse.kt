package com.dornerio.tbapp.models.ui

import androidx.annotation.Keep
import yl.c_2

/** One page of the student's attempted tests, with the server time it was served at. */
@Keep
data class AttemptedTestResponse(
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("tests") val tests: List<Test?>? = null)
}
