/*
 * Turns numbers into short display strings: compact K forms, locale-grouped digits, ordinals and
 * suffixed forms for longs. abbreviateLong picks a power-of-thousand band and passes the value and
 * band to formatScaled, which truncates to one decimal rather than rounding.
 */
package app.shared

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class NumberFormatting {
    companion object {

        fun formatThousands(num: Int): String {
            // DecimalFormat rounds to one decimal and drops a trailing zero, e.g. 1500 gives
            // "1.5K" and 2000 gives "2K", while 999 stays "999".
            return if (num > 999) "${DecimalFormat("0.#").format(num / 1000.0)}K" else "$num"
        }

        fun formatTenThousands(num: Int): String {
            // Uses the same scaling but only above 9999, so 5000 stays "5000" while 12340 gives
            // "12.3K".
            return if (num > 9999) "${DecimalFormat("0.#").format(num / 1000.0)}K" else "$num"
        }

        fun thousandsToOneDecimal(num: Int): Double {
            // Formats with an English locale so the dot parses back, rounding half up, e.g. 1250
            // gives 1.3.
            return String.format(Locale.ENGLISH, "%.1f", num / 1000.0).toDouble()
        }

        fun format(num: Int): String {
            // Digits grouped as the device's locale writes them, e.g. 12345 gives "12,345".
            return NumberFormat.getIntegerInstance().format(num)
        }

        fun toOrdinal(num: Int): String {
            // The teens check uses the last two digits, so 111 gets "th" and 121 gets "st".
            val suffix = if (num % 100 in 11..13) "th" else when (num % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
            return "$num$suffix"
        }

        fun abbreviateLong(l: Long): String {
            when {
                // Negative values also land here and print unchanged.
                l < 1_000L -> return l.toString()
                l < 1_000_000L -> return formatScaled(l, 1_000L, "K+")
                l < 1_000_000_000L -> return formatScaled(l, 1_000_000L, "M+")
                l < 1_000_000_000_000L -> return formatScaled(l, 1_000_000_000L, "B")
                l < 1_000_000_000_000_000L -> return formatScaled(l, 1_000_000_000_000L, "T")
                l < 1_000_000_000_000_000_000L -> return formatScaled(
                    l,
                    1_000_000_000_000_000L,
                    "Q"
                )
                else -> return formatScaled(l, 1_000_000_000_000_000_000L, "u")
            }
        }

        private fun formatScaled(v: Long, scale: Long, suffix: String): String {
            // Keeps one digit below the unit, e.g. 1_560_000 at scale 1_000_000 gives scaled 15,
            // whole 1 and frac 5, so "1.5M+". The fraction is dropped when it is zero or when
            // whole has two or more digits.
            val scaled = v / (scale / 10L)
            val whole = scaled / 10L
            val frac = scaled % 10L
            return if (frac == 0L || whole >= 10L) String.format("%d%s", whole, suffix)
            else String.format("%d.%d%s", whole, frac, suffix)
        }
    }
}
