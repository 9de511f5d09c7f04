package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep

/** One attempt chip; bookmarksType names the screen that shows it. */
@Keep
data class AttemptChipItem(
    val attemptNo: Int = 1,
    val isSelected: Boolean = false,
    val bookmarksType: String = ""
)
