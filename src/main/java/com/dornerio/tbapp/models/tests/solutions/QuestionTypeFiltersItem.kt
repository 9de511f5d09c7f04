package com.dornerio.tbapp.models.tests.solutions

import androidx.annotation.Keep

/** One chip of the question-type filter strip; textToShowInt is its string resource. */
@Keep
data class QuestionTypeFiltersItem(
    val title: String = "",
    val filterName: String = "",
    val isSelected: Boolean = false,
    val doesCountExist: Boolean = false,
    val count: String? = null,
    val textToShowInt: Int = 0,
    val currentAttempt: Int = 1
)
