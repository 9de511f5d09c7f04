package com.dornerio.tbapp.base.utils

import java.text.DecimalFormat
import kotlin.math.roundToInt

/** Number texts of the analysis screens. */
object FormatUtils {

    /**
     * A percentage with at most two decimals, trailing zeros dropped: 72.456 gives "72.46", 80.0
     * gives "80". Null for a value that is not a finite number.
     */
    @JvmStatic
    fun formatPercent(value: Double): String? =
        if (value.isNaN() || value.isInfinite()) null else DecimalFormat("#.##").format(value)

    /**
     * Time per question: up to a minute in whole seconds ("12 Sec/Q"), above it in minutes with two
     * decimals ("1.58 Min/Q").
     */
    @JvmStatic
    fun formatSpeed(speed: Float): String {
        if (speed.toInt() > 60) {
            return "${((speed.toInt() / 60.0) * 100).roundToInt() / 100.0} Min/Q"
        }
        return "${speed.toInt()} Sec/Q"
    }
}
