package com.dornerio.tbapp.models.savedQuestions

/** A vote on a saved question: the vote (1 like, -1 dislike) with the question id, and the page it was cast on. */
data class LikeDislikedSavedQuestionItem(
    val pair: Pair<Int, String>,
    val currentPos: Int
)
