package app.ui.viewall

import androidx.compose.runtime.Composable
import c1.h0_2
import i2.j
import app.ui.components.AutoSizeTextView
import theme.AppTypography

/**
 * Text may shrink down to 75% of its font size to fit.
 */
@Composable
fun BuyGoalCardButtonContent(
    text: String
) {
    AutoSizeTextView(
        text = text,
        color = h0_2.b.i(),
        textAlign = j.g(j.b.a()),
        maxLines = 2,
        style = AppTypography.labelMedium,
        minScale = 0.75f
    )
}
