/*
 * Holds a question's text, options and marked options, with isMCQ and isMAMCQ flags. The text,
 * options, marks and langChanged can be reassigned.
 */
package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.asm.Option

@Keep
data class GenericOptionNonNumericalData(
    var question: String = "",
    var options: MutableList<Option> = mutableListOf(),
    val sectionNumber: Int = 0,
    var markedOption: List<String> = emptyList(),
    val questionId: String = "",
    val isMCQ: Boolean = false,
    val isMAMCQ: Boolean = false,
    var langChanged: Boolean = false
)
