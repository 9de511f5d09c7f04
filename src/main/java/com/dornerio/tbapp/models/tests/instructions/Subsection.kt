package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

@Keep
data class Subsection(
    val sssNo: String? = null,
    val title: String? = null
)
