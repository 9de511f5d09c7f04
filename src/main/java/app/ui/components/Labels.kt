/*
 * Small text composables that share app typography and theme colours: plain labels, section
 * titles, and a badge or label painted on a gradient. SectionTitleWithBadge builds on TextBadge,
 * putting the badge in a Row beside a title that uses the same style as SectionTitle. The gradient
 * pieces order their modifiers clip then background, so the colour fills only the rounded shape
 * and any padding sits inside it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTypography

/**
 * Color.Unspecified as the default lets Text fall back to the subtitle2 style colour or the
 * ambient content colour.
 */
@Composable
fun AppBarLabel(text: String, color: Color = Color.Unspecified) {
    Text(
        text = text,
        color = color,
        style = MaterialTheme.typography.subtitle2
    )
}

@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        style = AppTypography.labelSmall,
    )
}

/**
 * The caller's modifier goes on the Row only. The title and badge sit side by side, 8dp apart.
 */
@Composable
fun SectionTitleWithBadge(text: String, badgeCount: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
    ) {
        Text(
            text = text,
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.labelSmall,
        )
        Spacer(Modifier.width(8.dp))
        TextBadge(badgeCount)
    }
}

/**
 * The count is shown as given, so any formatting must happen before the call.
 */
@Composable
fun TextBadge(count: String) {
    // Padding comes after the background, so it widens the gradient around the digits instead of
    // leaving a gap outside it.
    Text(
        text = count,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(redHorizontalGradientBackground())
            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.5.dp),
        color = Color.White,
        style = MaterialTheme.typography.subtitle1
    )
}

/** A label on a horizontal gradient of [gradientColors], with rounded corners. */
@Composable
fun gradientLabel(
    modifier: Modifier = Modifier,
    text: String,
    gradientColors: List<Color>,
    cornerRadius: androidx.compose.ui.unit.Dp = 4.dp,
    textColor: Color = Color.White,
) {
    // The caller's modifier is chained after clip and background, so caller padding ends up inside
    // the gradient.
    Text(
        text = text,
        color = textColor,
        style = AppTypography.caption,
        modifier = Modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(androidx.compose.ui.graphics.Brush.horizontalGradient(gradientColors))
            .then(modifier)
    )
}
