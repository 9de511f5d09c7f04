package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.headingTextStyle
import theme.linkTextStyle

/** A rounded card holding [content]; a tap anywhere on it runs [onClick]. */
@Composable
fun ClickableCard(content: @Composable () -> Unit, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Card(
        modifier = modifier.clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 2.dp
    ) {
        content()
    }
}

/** A text button in the theme's primary colour, e.g. "Download Notification". */
@Composable
fun ActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, color = MaterialTheme.colors.primary, style = linkTextStyle)
    }
}

/** The heading of a page section, e.g. "Exam Overview". */
@Composable
fun SectionHeading(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = MaterialTheme.colors.onSurface, style = headingTextStyle)
}
