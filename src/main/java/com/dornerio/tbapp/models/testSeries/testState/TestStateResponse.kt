package com.dornerio.tbapp.models.testSeries.testState

import androidx.annotation.Keep
import yl.c_2

/** Where the student is in a test: the question reached and the attempts made. */
@Keep
data class TestStateResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: TestStateData? = null
)
