package com.dornerio.tbapp.models.tests.asm.customClasses

/** One row of an optional section's summary: a label (string resource) and its value. */
data class SectionSummaryData(
    val title: Int,
    val value: String?
)
