package app.reviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Entry point the callers name `TopRibbon`: the ribbon of [TopRibbonUI] with its fold on [alignment]/[textAlign] side. */
object TopRibbon {
    @Composable
    fun TopRibbonUI(
        modifier: Modifier = Modifier,
        text: String,
        brush: Brush? = null,
        color: Color? = null,
        alignment: String = "left",
        textAlign: String? = null
    ) {
        app.reviews.TopRibbonUI(
            modifier = modifier,
            ribbonText = text,
            brush = brush,
            color = color,
            position = textAlign ?: alignment
        )
    }
}
