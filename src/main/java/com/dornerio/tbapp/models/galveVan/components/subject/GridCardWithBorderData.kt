/*
 * A bordered grid cell for one subject, with spanCount defaulting to 3 and an isEmpty flag.
 */
package com.dornerio.tbapp.models.galveVan.components.subject

import androidx.annotation.Keep

/**
 * examName and parentType are var, so they can be set after the cell is built.
 */
@Keep
data class GridCardWithBorderData(
    val id: String = "",
    val title: String = "",
    val color: String = "",
    val logo: String = "",
    val spanCount: Int = 3,
    val isEmpty: Boolean = false,
    var examName: String = "",
    var parentType: String = ""
)
