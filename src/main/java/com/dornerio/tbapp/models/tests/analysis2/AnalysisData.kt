package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep

/** The built test-analysis screen: its items in order, the saved test language and whether feedback is still to be given. */
@Keep
data class AnalysisData(
    val items: List<Any?> = emptyList(),
    val savedTestLang: String? = null,
    val isFeedbackEmpty: Boolean = false
)
