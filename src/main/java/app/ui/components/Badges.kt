/*
 * Text badges in two forms. The filled badge clips a small box to rounded corners, paints it with
 * a brush (a fixed two-colour linear gradient by default) and centres padded, title-coloured text
 * inside it. The other badge is plain styled text with a caller-given colour and modifier.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.BaseColors
import theme.AppTypography

@Composable
fun FilledSmallBadge(
    text: String,
    modifier: Modifier = Modifier,
    brush: Brush = Brush.linearGradient(
        colors = listOf(Color(0xFFE03141), Color(0xFFF4707D))
    )
) {
    // Clipping comes before background, so the brush fills only the rounded 2dp-corner shape.
    // wrapContentSize on both sides keeps the box sized to its text.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(2.dp))
            .background(brush = brush)
            .wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        // The 2.5dp vertical padding around a titleSmall line sets the badge height, and the 4dp
        // horizontal padding keeps the text off the rounded edges.
        Text(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 4.dp, top = 2.5.dp, end = 4.dp, bottom = 2.5.dp),
            color = BaseColors.topBarTitle(),
            style = AppTypography.titleSmall
        )
    }
}

/**
 * Unlike FilledSmallBadge, the modifier here is required and no background is drawn.
 */
@Composable
fun LightBgNoIconsBadge(text: String, color: Color, modifier: Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = AppTypography.titleMedium
    )
}
