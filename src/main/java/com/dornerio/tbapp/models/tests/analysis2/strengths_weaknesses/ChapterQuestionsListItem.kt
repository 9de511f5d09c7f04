package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

import androidx.annotation.Keep

/** The questions of an expanded chapter, shown as one row under the chapter (ChapterQuestionItem entries). */
@Keep
data class ChapterQuestionsListItem(
    val questionsItem: List<Any> = emptyList()
)
