package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * The count (or names) of what is still unattempted: questions, or instructions when
 * [isInstruction].
 */
data class UnattemptedSectionsSummaryData(
    val description: String,
    val isInstruction: Boolean = false
)
