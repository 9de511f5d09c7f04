package com.dornerio.tbapp.models.tests.asm.customClasses

/** One option of a single page question: its text (HTML), id, and the question it belongs to. */
data class SinglePageCompTestOption(
    val value: String,
    val optionId: Int,
    val questionId: String,
    val formattedCurrentQuestion: String
)
