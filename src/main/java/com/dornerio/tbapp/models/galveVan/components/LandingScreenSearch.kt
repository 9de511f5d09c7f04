/*
 * Search bar of a landing screen: hint, icon and a numeric type, also read as action.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class LandingScreenSearch(
    val hint: String? = null,
    val icon: String? = null,
    val type: Int = 0
) {
    val action: Int get() = type
}
