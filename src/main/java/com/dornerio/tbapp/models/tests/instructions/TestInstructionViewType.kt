package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

/**
 * The rows of a test's instruction screen (title, instructions, summary rows), and whether the
 * test asks for a newer app before it can be taken.
 */
@Keep
data class TestInstructionViewType(
    val list: List<Any> = emptyList()
) {
    var forceAndroidUpdate: Boolean = false
}
