/*
 * Holds a mutable list of Response answers, one per question, empty by default.
 */
package com.dornerio.tbapp.models.course.postCytaNoQuestions

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response

@Keep
data class PostCytaNoQuestionsResponse(
    var questionsResponses: ArrayList<Response> = arrayListOf()
)
