package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.ui.Test
import yl.c_2

/** The tests of a section the student already submitted, each with its attempt summary. */
@Keep
data class PreviouslySubmittedTestsResponse(
    @field:c_2("data") val previouslySubmittedTests: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("submittedTests") val submittedTests: List<SubmittedTest>? = null
    )

    @Keep
    data class SubmittedTest(
        @field:c_2("test") val testSeriesSectionTest: TestSeriesSectionTest = TestSeriesSectionTest(),
        @field:c_2("summary") val summary: Test.Summary? = null
    )
}
