package app.ui.components

import androidx.compose.runtime.Composable

@Composable
fun isDarkTheme(): Boolean = isDarkMode()

/** Whether the current palette is dark, read as a property. */
val isDarkMode: Boolean
    @Composable get() = isDarkMode()
