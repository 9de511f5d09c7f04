package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep

/**
 * A test attempt's state as loaded for a screen: the remaining time in seconds, which screen asked
 * for it (source) and whether the attempt is still active.
 */
@Keep
data class StateData(
    val remT: Int,
    val source: String,
    val isActive: Boolean
)
