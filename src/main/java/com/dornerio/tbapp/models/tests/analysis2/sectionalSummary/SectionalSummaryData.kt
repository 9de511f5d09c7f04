/*
 * Holds the sectional summary: chips, items, section chip list and texts. Only sectionList is
 * mutable; the other lists are read-only.
 */
package com.dornerio.tbapp.models.tests.analysis2.sectionalSummary

import androidx.annotation.Keep

@Keep
data class SectionalSummaryData(
    val attemptNumber: Int = 0,
    val chips: List<Any> = emptyList(),
    val infoTooltipText: String = "",
    val listOfItems: List<Any> = emptyList(),
    val listOfSectionalChipItem: List<SectionChipItem> = emptyList(),
    val rankInBeforeText: String = "",
    val sectionList: MutableList<Any> = mutableListOf()
)
