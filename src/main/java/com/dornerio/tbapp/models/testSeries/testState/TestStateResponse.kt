package com.dornerio.tbapp.models.testSeries.testState

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where the student is in a test: the question reached and the attempts made. */
@Keep
data class TestStateResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: TestStateData? = null
)
