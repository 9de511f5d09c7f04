package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep

/** A sub-section heading of the question navigator with the grid or list items of its questions. */
@Keep
data class TestAttemptSubSectionItem(
    val title: String,
    val subSectionQuestionList: MutableList<Any> = mutableListOf(),
    val isGrid: Boolean = false
)
