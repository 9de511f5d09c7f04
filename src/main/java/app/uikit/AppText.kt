package app.uikit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import theme.fontFamily

/** A text in the app's font (where [style] names none), in [color], cut with an ellipsis after [maxLines]. */
@Composable
fun AppText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = style.copy(fontFamily = style.fontFamily ?: fontFamily)
    )
}
