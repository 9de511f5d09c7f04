package com.dornerio.tbapp.models.tests.solutions

import androidx.annotation.Keep

/** The built solutions screen: the question list, the type filters and the attempt chips. */
@Keep
data class WelnoNexResponse(
    val testName: String? = null,
    val questionsList: List<Any> = emptyList(),
    val filters: List<Any> = emptyList(),
    val containsSections: Boolean = false,
    val noOverallAnalysis: Boolean = false,
    val attemptsChips: List<Any>? = null
) {
    val attemptsChipsDataList: List<Any> get() = attemptsChips.orEmpty()

    /** The question type filters shown above the list. */
    val filtersList: List<Any> get() = filters

    /** Sectioned tests offer the section filter. */
    val shouldShowSectionFilter: Boolean get() = containsSections
}
