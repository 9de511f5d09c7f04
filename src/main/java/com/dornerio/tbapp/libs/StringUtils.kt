package com.dornerio.tbapp.libs

/** Text helpers of the analytics calls. */
object StringUtils {

    /** Analytics providers cap a parameter's value at 100 characters. */
    private const val MAX_ANALYTICS_VALUE_LENGTH = 100

    /** [value] trimmed and cut to the length analytics providers accept; "" for null. */
    @JvmStatic
    fun formatForAnalytics(value: String?): String =
        value?.trim()?.take(MAX_ANALYTICS_VALUE_LENGTH) ?: ""
}
