package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep

/** The "rate this test" row of the analysis. */
@Keep
data class TestAnalysis2RatingItem(
    val category: String? = null,
    val title: String? = null
)
