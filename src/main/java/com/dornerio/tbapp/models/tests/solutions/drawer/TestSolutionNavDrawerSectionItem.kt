/*
 * A section header of the solutions drawer with its answer counts. savedCount and isOpened can
 * change after it is built.
 */
package com.dornerio.tbapp.models.tests.solutions.drawer

import androidx.annotation.Keep

@Keep
data class TestSolutionNavDrawerSectionItem(
    val sectionTitle: String = "",
    val totalSectionProgress: Int = 0,
    var savedCount: Int = 0,
    val correctCount: Int = 0,
    val incorrectCount: Int = 0,
    val partialCorrectCount: Int? = null,
    val unattemptedCount: Int = 0,
    var isOpened: Boolean = false
)
