/*
 * Wraps a single Int, text, which defaults to zero.
 */
package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep

@Keep
data class ViewAttemptedTestCard(
    val text: Int = 0
)
