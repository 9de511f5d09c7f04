package com.dornerio.tbapp.models.tests.solutions.filterBottomSheet

import androidx.annotation.Keep

/** An entry of the solutions' section filter: its id (the one-based position) and the section name. */
@Keep
data class FilterItem(
    val id: String = "",
    val filterName: String = ""
)
