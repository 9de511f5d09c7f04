package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

/** The optional sub-sections the student picks, posted with the attempt's task. */
@Keep
data class OptionalSectionResponseBody(
    val optionalSections: MutableList<OptionalSections> = mutableListOf(),
    val task: String = ""
)
