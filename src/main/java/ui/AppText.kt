package ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import theme.fontFamily

/**
 * A text in the app's font: the given style, with the app's font family where the style names
 * none and the theme's text colour where it sets no colour.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default
) {
    val appStyle = style.copy(fontFamily = style.fontFamily ?: fontFamily)
    Text(
        text = text,
        modifier = modifier,
        color = if (style.color.isSpecified) style.color else MaterialTheme.colors.onSurface,
        style = appStyle
    )
}
