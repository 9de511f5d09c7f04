package com.dornerio.tbapp.models.ui

import androidx.annotation.Keep

/**
 * A month header in the attempted-tests list, e.g. "Mar 2024". Used as a map key, so equality is
 * on the formatted string.
 */
@Keep
data class MonthYear(val monthYear: String)
