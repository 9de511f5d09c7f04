/*
 * Small helpers for string and number formatting.
 */
package app.paging.util

import kotlin.math.abs
import kotlin.math.log10

fun toSeconds(millis: Long): Long {
    return millis / 1000
}

fun joinWithTruncation(
    tags: List<String>?,
    maxTags: Int = 999,
    separator: String = ", ",
    truncatedText: String = "..."
): String {
    if (tags == null) return ""

    return if (tags.size <= maxTags) {
        tags.joinToString(separator)
    } else {
        // Example: ["a","b","c"] with maxTags 2 gives "a, b...".
        val truncated = tags.subList(0, maxTags).joinToString(separator)
        truncated + truncatedText
    }
}

fun digitCount(number: Int): Int {
    // Example: 345 gives log10 of about 2.54, so 1 + 2 = 3; abs handles negative numbers.
    return if (number == 0) 1 else 1 + log10(abs(number.toDouble())).toInt()
}

fun <E> List<E>.joinAndStripWhitespace(): String {
    // ["a b","c"] becomes "ab,c" because the default ", " separator also loses its space.
    return joinToString().replace("\\s".toRegex(), "")
}
