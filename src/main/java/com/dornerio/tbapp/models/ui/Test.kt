package com.dornerio.tbapp.models.ui

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

/** One attempted test: the test's details and the summary of the student's attempt. */
@Keep
data class Test(
    @field:c_2("details") val details: TestSeriesSectionTest? = null,
    @field:c_2("summary") val summary: Summary? = null
) {
    /** The student's attempt; id is overwritten with the test id when linked to the details. */
    @Keep
    data class Summary(
        @field:c_2("id") var id: String = "",
        @field:c_2("attemptedOn") val attemptedOn: String? = null,
        @field:c_2("isReattemptable") val isReattemptable: Boolean = false,
        @field:c_2("maxAllowedAttempts") val maxAllowedAttempts: Int = 0,
        @field:c_2("attemptsCompleted") val attemptsCompleted: Int = 0,
        @field:c_2("isResumableForNextAttempt") val isResumableForNextAttempt: Boolean = false,
        @field:c_2("marksScored") val markScored: Float = 0f,
        @field:c_2("totalStudents") val totalStudents: Int = 0,
        @field:c_2("rank") val rank: Int = 0
    )
}
