/*
 * A section with its subsections, an optional selected subsection, and notifyChanges as the only
 * mutable flag.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

@Keep
data class Section(
    val id: String = "",
    val isPro: Boolean = false,
    val name: String = "",
    var notifyChanges: Boolean = false,
    val selectedSubSection: Subsection? = null,
    val subsections: List<Subsection> = emptyList()
)
