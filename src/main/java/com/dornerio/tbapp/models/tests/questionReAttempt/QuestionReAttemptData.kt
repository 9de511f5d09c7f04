package com.dornerio.tbapp.models.tests.questionReAttempt

/** The questions of a test shown for re-attempt, one entry per page. */
data class QuestionReAttemptData(
    val questionsList: MutableList<Any> = mutableListOf()
)
