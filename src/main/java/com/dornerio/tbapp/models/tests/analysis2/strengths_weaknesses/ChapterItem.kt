package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

import androidx.annotation.Keep

/** A chapter of the strengths and weaknesses card, with the student's share of correct answers in percent. */
@Keep
data class ChapterItem(
    val chapterName: String = "",
    val questionsItem: List<Any> = emptyList(),
    val correctPercentage: Int = 0
)
