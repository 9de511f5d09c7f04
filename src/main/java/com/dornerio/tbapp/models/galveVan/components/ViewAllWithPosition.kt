/*
 * A view-all row that records only its position in the list.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class ViewAllWithPosition(
    val position: Int = 0
)
