package com.dornerio.tbapp.models.common

import androidx.annotation.Keep

/** One section of a book details page, by its key. */
@Keep
data class SequenceItemData(
    val component: String? = null,
    val title: String? = null
)
