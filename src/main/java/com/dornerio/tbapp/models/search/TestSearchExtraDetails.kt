package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ui.Test
import com.google.gson.annotations.SerializedName

/**
 * The "extraDetails" of a test search: the student's submissions, resumable tests and the tests and
 * quizzes the student registered for, by test id.
 */
@Keep
data class TestSearchExtraDetails(
    @field:SerializedName("submissions") val submissions: List<Test.Summary>? = null,
    @field:SerializedName("resumableTests") val resumableTests: List<String>? = null,
    @field:SerializedName("registeredData") val registeredData: RegisteredData? = null
) {
    @Keep
    data class RegisteredData(
        @field:SerializedName("registeredTests") val registeredTests: List<String>? = null,
        @field:SerializedName("registeredQuizzes") val registeredQuizzes: List<String>? = null
    )
}
