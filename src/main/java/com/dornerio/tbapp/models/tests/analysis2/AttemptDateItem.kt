package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep

@Keep
data class AttemptDateItem(
    val attemptNumber: Int = 0,
    val analysisPrefix: String = ""
)
