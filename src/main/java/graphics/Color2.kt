package graphics

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Background colours of full screens and dialogs, following the light or dark palette. */
object Color2 {
    @Composable
    fun screenBackground(): Color = if (MaterialTheme.colors.isLight) Color(0xFFFFFFFF) else Color(0xFF121212)

    @Composable
    fun dialogBackground(): Color = if (MaterialTheme.colors.isLight) Color(0xFFFFFFFF) else Color(0xFF1E1F22)
}
