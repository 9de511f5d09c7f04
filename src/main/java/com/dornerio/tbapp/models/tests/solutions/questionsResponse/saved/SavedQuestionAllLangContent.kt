package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question

/** A saved question's content keyed by language, with the question and answer it came from. */
@Keep
data class SavedQuestionAllLangContent(
    val value: HashMap<String, SavedQuestionContent> = HashMap(),
    val question: Question = Question(),
    val answer: Answer = Answer()
)
