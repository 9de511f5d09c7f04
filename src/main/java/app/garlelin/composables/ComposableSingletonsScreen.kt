/*
 * Provides two header texts for a lazy list. Each is a LazyItemScope extension, so it can be
 * passed directly as an item body. Their colours switch between dark and light BaseColors values
 * through isDarkMode().
 */
package app.garlelin.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import theme.AppTypography
import theme.BaseColors

object ComposableSingletonsScreen {
    /**
     * Carries the only padding in this file, 24 dp above the title.
     */
    val titleContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Select your subjects",
            modifier = Modifier.padding(top = 24.dp),
            color = if (isDarkMode()) BaseColors.titleTextDark() else BaseColors.titleTextLight(),
            textAlign = TextAlign.Center,
            style = AppTypography.bodySmall
        )
    }

    /**
     * Has no padding of its own, so any spacing around it comes from the list's arrangement.
     */
    val patternContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "As per your test pattern preference",
            color = if (isDarkMode()) BaseColors.subtitleTextDark() else BaseColors.subtitleTextLight(),
            textAlign = TextAlign.Center,
            style = AppTypography.titleLarge
        )
    }
}
