package com.dornerio.tbapp.models.ui

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of the student's attempted tests, with the server time it was served at. */
@Keep
data class AttemptedTestResponse(
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("tests") val tests: List<Test?>? = null)
}
