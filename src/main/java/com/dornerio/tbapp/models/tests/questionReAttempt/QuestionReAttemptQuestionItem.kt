package com.dornerio.tbapp.models.tests.questionReAttempt

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent

/**
 * One page of the re-attempt screen: the question with the student's earlier response, its number
 * as shown on the tab, its section, how it was attempted, how its time compares with the average,
 * whether the test offers a calculator and how many students got it right.
 */
@Keep
data class QuestionReAttemptQuestionItem(
    val questionId: String = "",
    val questionNum: String = "",
    val sectionName: String = "",
    val question: Question = Question(),
    val response: Answer = Answer(),
    val attemptStatus: Questions.QuestionState? = null,
    val speedStatus: Questions.TimeState? = null,
    val showCalculator: Boolean = false,
    val correctStudentCount: Int? = null,
    val savedQuestionAllLangContent: SavedQuestionAllLangContent? = null
)
