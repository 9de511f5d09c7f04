package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ui.Test
import yl.c_2

/**
 * The "extraDetails" of a test search: the student's submissions, resumable tests and the tests and
 * quizzes the student registered for, by test id.
 */
@Keep
data class TestSearchExtraDetails(
    @field:c_2("submissions") val submissions: List<Test.Summary>? = null,
    @field:c_2("resumableTests") val resumableTests: List<String>? = null,
    @field:c_2("registeredData") val registeredData: RegisteredData? = null
) {
    @Keep
    data class RegisteredData(
        @field:c_2("registeredTests") val registeredTests: List<String>? = null,
        @field:c_2("registeredQuizzes") val registeredQuizzes: List<String>? = null
    )
}
