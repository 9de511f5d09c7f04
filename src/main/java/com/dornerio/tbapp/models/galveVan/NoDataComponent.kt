/*
 * Holds one optional type string, null unless set.
 */
package com.dornerio.tbapp.models.galveVan

import androidx.annotation.Keep

@Keep
data class NoDataComponent(
    val type: String? = null
)
