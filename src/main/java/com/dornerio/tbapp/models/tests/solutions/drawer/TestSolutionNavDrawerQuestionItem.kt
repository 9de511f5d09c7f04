package com.dornerio.tbapp.models.tests.solutions.drawer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Questions

/** A question row of the solutions drawer. */
@Keep
data class TestSolutionNavDrawerQuestionItem(
    val quesId: String = "",
    val quesNum: String = "",
    val attemptState: Questions.QuestionState = Questions.QuestionState.UNSEEN,
    val questionContent: String = "",
    var isBookmarked: Boolean = false,
    val sectionTitle: String = "",
    val isPersonalityQuestion: Boolean = false
)
