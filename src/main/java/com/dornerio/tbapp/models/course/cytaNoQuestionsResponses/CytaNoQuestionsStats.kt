/*
 * Sorts questions into six state lists. Each add method calls place, which removes every entry
 * with the same id from all six lists and then appends to the chosen list, so one id sits in at
 * most one list. The count getters read the list sizes. The lists are public and mutable, and
 * writing to them directly bypasses place.
 */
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
    /**
     * Sizes are read on each access, so they follow later add calls.
     */
    val skippedQuestionCount: Int get() = skippedQuestions.size
    val correctQuestionCount: Int get() = correctQuestions.size
    val wrongQuestionCount: Int get() = wrongQuestions.size
    val partialCorrectQuestionCount: Int get() = partialCorrectQuestions.size

    fun addSeenQuestion(question: CytaNoQuestion) { place(question, seenQuestions) }
    fun addUnSeenQuestion(question: CytaNoQuestion) { place(question, unSeenQuestions) }
    fun addCorrectQuestion(question: CytaNoQuestion) { place(question, correctQuestions) }
    fun addWrongQuestion(question: CytaNoQuestion) { place(question, wrongQuestions) }
    fun addSkippedQuestion(question: CytaNoQuestion) { place(question, skippedQuestions) }
    fun addPartialCorrectQuestion(question: CytaNoQuestion) { place(question, partialCorrectQuestions) }

    // A question stands in one state at a time: its newest state replaces the one it had.
    private fun place(question: CytaNoQuestion, state: MutableList<CytaNoQuestion>) {
        // Matching is by id, not equality: adding q1 to correct and then to wrong leaves correct
        // without q1 and wrong holding it.
        listOf(seenQuestions, unSeenQuestions, correctQuestions, wrongQuestions, skippedQuestions, partialCorrectQuestions)
            .forEach { list -> list.removeAll { it.id == question.id } }
        // Appended last, so a re-added question moves to the end of its list.
        state.add(question)
    }
}
