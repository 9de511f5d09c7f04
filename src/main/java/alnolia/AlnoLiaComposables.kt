/*
 * Keeps one composable lambda with a RowScope receiver, usable as row content such as a button's,
 * that draws centered white "Retry Now" text in the default style.
 */
package alnolia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

internal object AlnoLiaComposables {

    val retryButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "Retry Now",
            color = Color.White,
            textAlign = TextAlign.Center,
        )
    }
}
