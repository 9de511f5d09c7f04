/*
 * Maps key data to previouslySubmittedTests, whose Data holds the entries; each SubmittedTest
 * pairs the test read from key test with the Test.Summary under key summary.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.ui.Test
import com.google.gson.annotations.SerializedName

/** The tests of a section the student already submitted, each with its attempt summary. */
@Keep
data class PreviouslySubmittedTestsResponse(
    @field:SerializedName("data") val previouslySubmittedTests: Data = Data()
) {
    /**
     * The list is nullable, so an absent key yields null rather than empty.
     */
    @Keep
    data class Data(
        @field:SerializedName("submittedTests") val submittedTests: List<SubmittedTest>? = null
    )

    /**
     * test defaults to an empty TestSeriesSectionTest; summary stays null if absent.
     */
    @Keep
    data class SubmittedTest(
        @field:SerializedName("test") val testSeriesSectionTest: TestSeriesSectionTest = TestSeriesSectionTest(),
        @field:SerializedName("summary") val summary: Test.Summary? = null
    )
}
