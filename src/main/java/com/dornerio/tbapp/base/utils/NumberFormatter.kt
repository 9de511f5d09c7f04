package com.dornerio.tbapp.base.utils

import java.text.DecimalFormat

/** Number texts of the course cards. */
object NumberFormatter {

    /** [value] with at most two decimals, trailing zeros dropped: 25.0 gives "25", 33.333 gives "33.33". */
    @JvmStatic
    fun format(value: Double): String = DecimalFormat("#.##").format(value)
}
