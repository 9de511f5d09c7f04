package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/** A paper's overview: whether an attempt can be resumed and the last submission. */
@Keep
data class TestResponse(
    @field:c_2("isResumable") val isResumable: Boolean? = null,
    @field:c_2("submission") val submission: Submission? = null
) {
    @Keep
    data class Submission(
        @field:c_2("submittedOn") val submittedOn: String? = null,
        @field:c_2("attemptNo") val attemptNo: Int? = null
    )
}
