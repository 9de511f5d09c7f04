package com.dornerio.tbapp.models.tests.solutions.questionsResponse.model

import androidx.annotation.Keep

/** A section that can be picked in a section selector. */
@Keep
data class SectionData(
    val id: String = "",
    val title: String = "",
    var isSelected: Boolean = false
)
