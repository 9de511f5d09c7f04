package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * A section row of the test's navigation drawer, expanded: the section name, its marked,
 * attempted and unattempted question counts as shown, and its progress in percent.
 */
data class ExpandedNavItemData(
    val sectionName: String,
    val markedQuestions: String,
    val attemptedQuestions: String,
    val unattemptedQuestions: String,
    val sectionProgress: Int
)
