/*
 * Holds the rows of the optional-section summary as an untyped list.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

@Keep
data class TestOptionalSectionSummaryData(
    val list: List<Any> = emptyList()
)
