package app.pass.pitch

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import kotlin.math.roundToInt

/** Converts dp to pixels with the screen density, and tells whether the dark theme is on. */
class DimensionUtils {
    companion object {
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

        fun dpToPixel(dp: Int): Int = dpToPx(dp)

        fun dp(dp: Int): Int = dpToPx(dp)

        val Int.dp: Int
            get() = dpToPx(this)

        /** The app's night mode, or the system's when the app follows the system. */
        fun isDarkTheme(): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        }
    }
}
