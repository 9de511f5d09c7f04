package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import androidx.annotation.Keep

@Keep
data class Response(
    val qid: String = "",
    var time: Int = 0
)
