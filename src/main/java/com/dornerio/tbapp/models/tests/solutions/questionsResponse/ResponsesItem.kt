/*
 * Pairs a question's number in its section with the Question and Answer objects Gson reads for it;
 * an absent key keeps its default, 0 or an empty object.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.google.gson.annotations.SerializedName

@Keep
data class ResponsesItem(
    @SerializedName("quesNum") val questionNumber: Int = 0,
    @SerializedName("question") val question: Question = Question(),
    @SerializedName("answer") val answer: Answer = Answer()
)
