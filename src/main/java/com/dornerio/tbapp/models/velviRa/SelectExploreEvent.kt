/*
 * Event with a section type, empty by default, and an optional name.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class SelectExploreEvent(
    val sectionType: String = "",
    val name: String? = null
)
