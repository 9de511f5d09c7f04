package com.dornerio.tbapp.models.tests.questionReAttempt

import androidx.annotation.Keep

/** A vote on a question's solution: the question's position and the vote (1 like, -1 dislike, 0 none). */
@Keep
data class SolutionLikeDislikedItem(
    val currentItem: Int,
    val isLiked: Int?
)
