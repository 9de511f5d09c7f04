package app.ui.viewall

import androidx.compose.runtime.Composable
import c1.h0_2
import i2.j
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
        textColor = h0_2.b.i(),
        fontSize = j.g(j.b.a()),
        gravity = 2,
        style = AppTypography.labelMedium,
        minFontScale = 0.75f
    )
}
