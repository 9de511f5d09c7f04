package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * The options of a single page question, with the option attempted so far ("" when unanswered),
 * whether the question is marked for review, and its section.
 */
data class SinglePageCompTestOptionsList(
    val optionList: List<SinglePageCompTestOption>,
    val attemptedOption: String = "",
    val isMarked: Boolean = false,
    val sectionNumber: Int = 0
)
