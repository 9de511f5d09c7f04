package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

/** The optional sub-sections the student has already chosen in an attempt. */
@Keep
data class ChosenOptionalSectionResponseBody(
    val optionalSections: List<OptionalSections>? = null
)
