package com.dornerio.tbapp.models.ui

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** One attempted test: the test's details and the summary of the student's attempt. */
@Keep
data class Test(
    @field:SerializedName("details") val details: TestSeriesSectionTest? = null,
    @field:SerializedName("summary") val summary: Summary? = null
) {
    /** The student's attempt; id is overwritten with the test id when linked to the details. */
    @Keep
    data class Summary(
        @field:SerializedName("id") var id: String = "",
        @field:SerializedName("attemptedOn") val attemptedOn: String? = null,
        @field:SerializedName("isReattemptable") val isReattemptable: Boolean = false,
        @field:SerializedName("maxAllowedAttempts") val maxAllowedAttempts: Int = 0,
        @field:SerializedName("attemptsCompleted") val attemptsCompleted: Int = 0,
        @field:SerializedName("isResumableForNextAttempt") val isResumableForNextAttempt: Boolean = false,
        @field:SerializedName("marksScored") val markScored: Float = 0f,
        @field:SerializedName("totalStudents") val totalStudents: Int = 0,
        @field:SerializedName("rank") val rank: Int = 0
    )
}
