package utils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/** Whether screens should draw dark: the night mode of the current configuration, as the app sets it. */
@Composable
fun isDarkThemeEnabled(): Boolean = isSystemInDarkTheme()
