package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep

/** The questions of an answer page (one, or several for an MCQ page) and the exam they are tagged with. */
@Keep
data class QAUIModel(
    val targetId: String?,
    val questionData: List<QuestionSpecificDetails>?
)
