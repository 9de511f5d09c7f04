package com.dornerio.tbapp.models.tests.asm.customClasses

/** An attempted section of the summary: its name and the question items shown under it. */
data class AttemptedSectionsSummaryData(
    val sectionName: String,
    val list: List<Any> = mutableListOf()
)
