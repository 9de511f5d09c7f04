package com.dornerio.tbapp.models.tests.asm.customClasses

/** The header row of the sections summary: the skip button's text and whether the test is over. */
data class SectionsSummaryTitleData(
    val skipText: Int,
    val isTestCompleted: Boolean = false
)
