package com.dornerio.tbapp.models.tests.asm.customClasses

/** One label (a string resource) and value row of a section's summary. */
data class AttemptedSectionData(
    val title: Int,
    val titleValue: String,
    val isLastElement: Boolean = false
)
