package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A paper's overview: whether an attempt can be resumed and the last submission. */
@Keep
data class TestResponse(
    @field:SerializedName("isResumable") val isResumable: Boolean? = null,
    @field:SerializedName("submission") val submission: Submission? = null
) {
    @Keep
    data class Submission(
        @field:SerializedName("submittedOn") val submittedOn: String? = null,
        @field:SerializedName("attemptNo") val attemptNo: Int? = null
    )
}
