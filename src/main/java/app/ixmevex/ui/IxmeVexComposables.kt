/*
 * Provides one shared Buy Now label that a Compose Button can use as its RowScope content, drawn
 * on a single centred line with the app's label style and colour.
 */
package app.ixmevex.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.theme.buyNowTextColor
import theme.labelTextStyle

object IxmeVexComposables {

    val buyNowLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Buy Now",
            color = buyNowTextColor,
            textAlign = TextAlign.Center,
            style = labelTextStyle,
            maxLines = 1
        )
    }
}
