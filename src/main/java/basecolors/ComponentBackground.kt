package basecolors

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The background of an analytics card: the theme's surface (white in light, dark grey in dark). */
@Composable
fun getComponentBackgroundColor(): Color = MaterialTheme.colors.surface
