package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep

/** The row shown when a doubt filter search finds nothing, with the query searched. */
@Keep
data class DoubtEmptySearchItem(
    val searchQuery: String
)
