/*
 * Same shape as PassScreen: an optional expiry date and two flags that default to false.
 */
package com.dornerio.tbapp.android.models.settings

import androidx.annotation.Keep
import java.util.Date

@Keep
data class TalneVikScreen(
    val expiryDate: Date? = null,
    val isActive: Boolean = false,
    val isExpiringSoon: Boolean = false
)
