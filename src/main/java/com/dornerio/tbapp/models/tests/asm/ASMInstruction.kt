package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep

/** A section's instructions in the chosen language: the section it belongs to and its HTML text. */
@Keep
data class ASMInstruction(
    val sectionNumber: Int = 0,
    val text: String? = null
)
