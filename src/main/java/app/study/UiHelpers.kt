/*
 * Formats counts into short labels and toggles view visibility through an extension usable within
 * UiHelpers' scope.
 */
package app.study

import android.view.View

import java.math.RoundingMode
import java.text.DecimalFormat

object UiHelpers {
    fun formatCount(integer: Int?): String {
        if (integer == null) return ""
        val df = DecimalFormat("#.#")
        df.roundingMode = RoundingMode.CEILING
        return when {
             integer <= 999 -> {
                "$integer"
            }
             integer in 1000..99999 -> {
                try {
                    "${df.format(integer.toFloat() / 1000).toDouble()}k"
                }
                catch (ex:Exception) {
                    "$integer"
                }
            }
            else -> {
                if (integer >= 100000) {
                    // Divides by 100000 for the lakh unit, so 150000 becomes 1.5 Lac.
                    try {
                        "${df.format(integer.toFloat() / 100000).toDouble()} Lac"
                    }
                    catch (ex:Exception) {
                        "$integer"
                    }
                } else {
                    ""
                }
            }
        }
    }
    fun View.setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
