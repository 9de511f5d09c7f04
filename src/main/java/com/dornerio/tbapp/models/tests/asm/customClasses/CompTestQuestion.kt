package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * A question of the ASM test's single page list: its text (HTML or plain) and the raw data it
 * came from, which names the image of an image question.
 */
data class CompTestQuestion(
    val question: String,
    val rawData: String = ""
)
