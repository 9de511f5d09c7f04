package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

/** The answer of the chosen optional sections request. */
@Keep
data class GetChosenOptionalSectionResponseBody(
    val success: Boolean = false,
    val data: ChosenOptionalSectionResponseBody? = null
)
