/*
 * Draws the Continue label in the given color and medium label style inside a button's row.
 */
package assignment.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTypography

@Composable
fun RowScope.ContinueButtonContent(color: Color) {
    Text(text = "Continue", color = color, style = AppTypography.labelMedium)
}
