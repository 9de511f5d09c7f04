package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep

/** An exam's popular quizzes as the quiz list shows them: the response and the rows built from it. */
@Keep
data class ExamQuizzesResponses(
    val response: ExamPopularQuizzesResponse,
    var items: List<Any>
)
