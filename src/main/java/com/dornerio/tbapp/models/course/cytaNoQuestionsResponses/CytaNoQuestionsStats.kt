package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion

@Keep
data class CytaNoQuestionsStats(
    val seenQuestions: MutableList<CytaNoQuestion> = mutableListOf(),
    val unSeenQuestions: MutableList<CytaNoQuestion> = mutableListOf(),
    val correctQuestions: MutableList<CytaNoQuestion> = mutableListOf(),
    val wrongQuestions: MutableList<CytaNoQuestion> = mutableListOf(),
    val skippedQuestions: MutableList<CytaNoQuestion> = mutableListOf(),
    val partialCorrectQuestions: MutableList<CytaNoQuestion> = mutableListOf()
) {
    val skippedQuestionCount: Int get() = skippedQuestions.size
    val correctQuestionCount: Int get() = correctQuestions.size
    val wrongQuestionCount: Int get() = wrongQuestions.size
    val partialCorrectQuestionCount: Int get() = partialCorrectQuestions.size

    fun addSeenQuestion(question: CytaNoQuestion) { seenQuestions.add(question) }
    fun addUnSeenQuestion(question: CytaNoQuestion) { unSeenQuestions.add(question) }
    fun addCorrectQuestion(question: CytaNoQuestion) { correctQuestions.add(question) }
    fun addWrongQuestion(question: CytaNoQuestion) { wrongQuestions.add(question) }
    fun addSkippedQuestion(question: CytaNoQuestion) { skippedQuestions.add(question) }
    fun addPartialCorrectQuestion(question: CytaNoQuestion) { partialCorrectQuestions.add(question) }
}
