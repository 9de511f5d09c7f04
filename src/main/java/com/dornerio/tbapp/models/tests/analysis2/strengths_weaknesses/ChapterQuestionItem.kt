/*
 * One question of a chapter: its number, id and category, its state (UNSEEN by default), and an
 * optional source and analysis id.
 */
package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Questions

@Keep
data class ChapterQuestionItem(
    val qNumber: String = "",
    val qid: String = "",
    val category: String? = null,
    val state: Questions.QuestionState = Questions.QuestionState.UNSEEN,
    val source: String? = null,
    val analysisId: String? = null
)
