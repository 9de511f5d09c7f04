package com.dornerio.tbapp.models.tests.asm

/**
 * The header of a question in the ASM test's single page list: its number, whether it is marked
 * for review (the header toggles it), its id and position ("s~1~q~2"), the option attempted so far
 * and its section.
 */
data class ASMTestQuestionHeader(
    val questionNumber: Int,
    var isMarked: Boolean,
    val questionId: String,
    val formattedCurrentQuestion: String,
    val attemptedOption: String = "",
    val sectionNumber: Int = 0
)
