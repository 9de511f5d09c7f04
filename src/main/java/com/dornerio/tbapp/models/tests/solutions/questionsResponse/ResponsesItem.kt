package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import yl.c_2

@Keep
data class ResponsesItem(
    @c_2("quesNum") val questionNumber: Int = 0,
    @c_2("question") val question: Question = Question(),
    @c_2("answer") val answer: Answer = Answer()
)
