package com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter

import androidx.annotation.Keep

/** An attempt-status filter of the solutions' question paper (correct, incorrect, skipped, ...). */
@Keep
data class AttemptStatusFilterItem(
    val filterName: String = "",
    var isSelected: Boolean = false
)
