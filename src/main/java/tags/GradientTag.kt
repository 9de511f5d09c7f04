package tags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A small label ("New", ...) on a gradient background. position names the side of the card the
 * tag sits on ("right" or "left"): the corner facing that side stays square, the others are
 * rounded.
 */
@Composable
fun GradientTag(
    modifier: Modifier = Modifier,
    text: String,
    backgroundBrush: Brush,
    textColor: Color,
    position: String = "right"
) {
    val shape = if (position.equals("left", true)) {
        RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 8.dp)
    } else {
        RoundedCornerShape(topStart = 8.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp)
    }
    Box(modifier = modifier.background(backgroundBrush, shape)) {
        Text(
            text = text,
            color = textColor,
            style = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
        )
    }
}
