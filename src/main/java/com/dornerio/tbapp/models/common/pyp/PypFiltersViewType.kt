package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep

/** A filter chip of an exam's previous year papers: its name and whether it is applied. */
@Keep
data class PypFiltersViewType(
    val filters: String? = null,
    var isSelected: Boolean = false
)
