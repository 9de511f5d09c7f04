package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

/** The heading row of a test's instructions: its name, duration and maximum marks, as shown. */
@Keep
data class TestInstructionTitle(
    val title: String = "",
    val duration: String = "",
    val maxMarks: String = ""
)
