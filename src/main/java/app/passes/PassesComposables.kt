/*
 * Holds a composable header that paints a 400 dp tall, full-width vertical gradient, plus a
 * preview that renders that header inside appTheme.
 */
package app.passes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import theme.appTheme

object PassesComposables {

    // Gradient header background; the palette depends on dark mode
    val headerComposable: @Composable () -> Unit = {
        val colors = if (isDarkMode()) {
            // Dark-mode stops, listed from top to bottom.
            listOf(
                Color(0x810033BA),
                Color(0x370033BA),
                Color(0x00222426)
            )
        } else {
            // Light-mode stops; the first two are equal, so the upper half is one flat color
            // before the fade to the third.
            listOf(
                Color(0xFFCCDBFF),
                Color(0xFFCCDBFF),
                Color(0xFFF0F2F7)
            )
        }

        Box(
            modifier = Modifier
                .height(400.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(colors)
                )
        )
    }

    val previewComposable: @Composable () -> Unit = {
        appTheme {
            // Rendered inside appTheme so the preview draws under the app's theme.
            headerComposable()
        }
    }
}
