package com.dornerio.tbapp.base.utils

import kotlin.math.roundToLong

/** Number rounding for the progress texts. */
object NumberUtils {

    /** [value] rounded to two decimals, half up: 12.345 gives 12.35. NaN stays NaN. */
    @JvmStatic
    fun roundOff(value: Double): Double =
        if (value.isNaN() || value.isInfinite()) value else (value * 100).roundToLong() / 100.0
}
