/*
 * Pairs an attempt number with its already formatted attempted-on text.
 */
package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep

@Keep
data class AttemptDateItem(
    val attemptNo: Int = 0,
    val attemptedOnString: String = ""
)
