package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.reviews.TopRibbonUI
import theme.BaseColors

/** The ribbon tag ("Recommended", "Free") pinned to the top edge of a plan card. */
@Composable
fun TagLabel(modifier: Modifier, text: String) {
    TopRibbonUI(
        modifier = modifier,
        ribbonText = text,
        brush = Brush.horizontalGradient(listOf(BaseColors.ribbonStartColor(), BaseColors.ribbonEndColor())),
        position = "right"
    )
}
