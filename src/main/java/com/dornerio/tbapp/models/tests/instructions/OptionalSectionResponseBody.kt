package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

@Keep
data class OptionalSectionResponseBody(
    val optionalSections: List<String> = emptyList(),
    val task: String = ""
)
