/*
 * One instruction's text, which defaults to empty when none is given.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

@Keep
data class TestInstructionInfo(
    val instruction: String = ""
)
