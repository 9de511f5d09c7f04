/*
 * Keeps one composable lambda with a RowScope receiver, usable as row content such as a button's,
 * that draws centered white "Yes" text in the titleMedium style.
 */
package ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import theme.AppTypography

internal object WhatsappReportCardComposables {

    val yesButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "Yes",
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTypography.titleMedium
        )
    }
}
