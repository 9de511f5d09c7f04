/*
 * Holds an Int title (-1 by default); date copies dateTitle unless given.
 */
package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep

@Keep
data class TestSeriesExploreSectionTitle(
    val title: Int = -1,
    val dateTitle: String? = null,
    val date: String? = dateTitle
)
