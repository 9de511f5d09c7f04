package com.dornerio.tbapp.models.tests.response

import androidx.annotation.Keep

/** A student's saved answers for one attempt, keyed by question id. */
@Keep
data class TestResponses(
    val success: Boolean = false,
    val message: String? = null,
    val data: HashMap<String, QuestionResponse>? = null
) {
    @Keep
    data class QuestionResponse(
        val markedOption: String? = null,
        val multiMarkedOptions: List<String>? = null,
        val isBookmarked: Boolean? = null,
        val time: Double? = null
    )
}
