package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer to registering for a live test or quiz, also posted on the bus so the live test list
 * can offer to share the test.
 */
@Keep
data class PostRegisterTestResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("isQuiz") val isQuiz: Boolean = false,
    @field:SerializedName("id") val tId: String = "",
    @field:SerializedName("title") val name: String = "",
    @field:SerializedName("target") val target: List<Target>? = null,
    @field:SerializedName("totalMarks") val totalMarks: String = "",
    @field:SerializedName("duration") val totalTime: String = "",
    @field:SerializedName("questionCount") val totalQuestionCount: String = ""
)
