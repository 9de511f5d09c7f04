package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep

/**
 * A question cell of the navigator's grid view: its number, whether it is answered, marked for
 * review or visited, its position in the pager and whether it is the current question.
 */
@Keep
data class TestAttemptGridViewItem(
    val questionId: String,
    val questionNumber: String,
    val isAnswered: Boolean,
    val isMarkedForReview: Boolean,
    val position: Int,
    val isVisited: Boolean,
    val isCurrentQuestion: Boolean
)
