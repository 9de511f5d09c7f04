package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

import androidx.annotation.Keep

/** A chapter row of the strengths and weaknesses list: its name, whether its questions are shown, and the student's share of correct answers in percent. */
@Keep
data class ChapterDetailsItem(
    val chapterName: String = "",
    val isExpanded: Boolean = false,
    val correctPercentage: Int = 0
)
