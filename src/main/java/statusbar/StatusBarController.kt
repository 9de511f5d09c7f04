/*
 * Applies the StatusBarStyle contract to one window through WindowInsetsControllerCompat. The
 * controller is derived once from the window and view. When the window is null, every call does
 * nothing and isLightStatusBars reports false.
 */
package statusbar

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarController(
    private val view: View,
    private val window: Window?
) : StatusBarStyle {

    private val controller: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }

    override fun isLightStatusBars(): Boolean {
        return controller?.isAppearanceLightStatusBars ?: false
    }

    override fun setLightStatusBars(isLight: Boolean) {
        controller?.isAppearanceLightStatusBars = isLight
    }

    override fun applyColor(
        color: Color,
        forDarkMode: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setLightStatusBars(!forDarkMode)

        window?.let { window ->
            val finalColor = if (forDarkMode && controller?.isAppearanceLightStatusBars != true) {
                transformColorForLightContent(color)
            } else {
                color
            }
            window.statusBarColor = finalColor.toArgb()
        }
    }
}
