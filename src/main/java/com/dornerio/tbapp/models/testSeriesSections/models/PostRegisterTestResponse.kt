package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import yl.c_2

/**
 * The answer to registering for a live test or quiz, also posted on the bus so the live test list
 * can offer to share the test.
 */
@Keep
data class PostRegisterTestResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("isQuiz") val isQuiz: Boolean = false,
    @field:c_2("id") val tId: String = "",
    @field:c_2("title") val name: String = "",
    @field:c_2("target") val target: List<Target>? = null,
    @field:c_2("totalMarks") val totalMarks: String = "",
    @field:c_2("duration") val totalTime: String = "",
    @field:c_2("questionCount") val totalQuestionCount: String = ""
)
