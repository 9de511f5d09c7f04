package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep

/**
 * A question row of the navigator's list view: the question text and type label ("Numerical Type"
 * ...), the marked responses, its number and position in the pager, and its answered, visited and
 * current flags.
 */
@Keep
data class TestAttemptListViewItem(
    val sectionNumber: Int,
    val questionId: String,
    val isMarkedForReview: Boolean,
    val markedResponses: List<String>,
    val questionValue: String?,
    val questionType: String,
    val questionNumber: Int,
    val position: Int,
    val isAnswered: Boolean,
    val isVisited: Boolean,
    val isCurrentQuestion: Boolean
)
