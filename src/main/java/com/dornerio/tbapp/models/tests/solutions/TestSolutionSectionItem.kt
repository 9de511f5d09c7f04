package com.dornerio.tbapp.models.tests.solutions

import androidx.annotation.Keep

/** A section header in the solutions list; sectionDetails is its question count. */
@Keep
data class TestSolutionSectionItem(
    val sectionName: String? = null,
    val sectionDetails: String = "",
    var couldHaveAttempted: Int? = null,
    var hasOptionalQuestions: Boolean? = null
)
