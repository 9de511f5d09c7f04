package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Solutions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.OptionsItem

/** One language's text of a saved question, with its solution. */
@Keep
data class SavedQuestionContent(
    val bookmark: Boolean = false,
    val options: List<OptionsItem>? = null,
    val comp: String? = null,
    val numericalRangeModel: Answer.NumericalRange? = null,
    val value: String? = null,
    val solutions: Solutions? = null
)
