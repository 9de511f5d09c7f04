package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.activeLabelTextStyle

/** The "Active" label of a goal card the student holds; the caller gives its background and shape. */
@Composable
fun ActiveLabel(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(text = text, color = color, modifier = modifier, style = activeLabelTextStyle)
}
