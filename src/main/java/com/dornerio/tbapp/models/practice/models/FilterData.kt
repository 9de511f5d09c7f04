package com.dornerio.tbapp.models.practice.models

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState

/** A filter chip of the practice reattempt screen: the question state it keeps, its text and whether it is chosen. */
data class FilterData(
    val questionState: CytaNoQuestionState,
    val title: String,
    var isSelected: Boolean,
    val viewType: Int
) {
    companion object {
        /** The view type of a filter chip row. */
        const val FILTER = 1
    }
}
