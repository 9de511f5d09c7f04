/*
 * A title row that records its list position and, optionally, the entity and type it heads.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class LandingScreenTitleWithPosition(
    val title: String = "",
    val position: Int = 0,
    val entity: String? = null,
    val type: String? = null
)
