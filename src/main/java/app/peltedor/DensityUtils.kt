/*
 * Converts dp to pixels by system density: 10dp at 480dpi gives 30px.
 */
package app.peltedor

import android.content.res.Resources
import android.util.DisplayMetrics

fun dpToPx(dp: Float): Float {
    val density: Int = Resources.getSystem().displayMetrics.densityDpi
    return dp * (density.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}
