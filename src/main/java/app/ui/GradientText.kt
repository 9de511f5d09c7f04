package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.appFontFamily

/** A text whose letters are painted with the given gradient brush (e.g. the "FREE" title of the request-callback card). */
@Composable
fun GradientText(
    text: String,
    modifier: Modifier = Modifier,
    brush: Brush,
    style: TextStyle = TextStyle(fontFamily = appFontFamily, fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 28.sp),
) {
    Text(text = text, modifier = modifier, style = style.merge(TextStyle(brush = brush)))
}
