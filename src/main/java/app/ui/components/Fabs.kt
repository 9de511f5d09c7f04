/*
 * Renders a floating action button holding a 24 dp icon and a text label that animates in and out
 * beside the icon as expanded changes. The icon and the label both use the theme's FAB content
 * colour. The button passes clicks straight to onClick.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.BaseColors

@Composable
fun ExtendableFAB(
    modifier: Modifier = Modifier,
    buttonText : String,
    iconPainter: Painter,
    elevation: Dp = 8.dp,
    expanded: Boolean,
    onClick: () -> Unit,
) {


    FloatingActionButton(onClick = onClick, modifier = modifier) {
        // The 16 dp horizontal padding sets the gap between the button edge and its content,
        // whether or not the label shows.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Icon(
                painter = iconPainter,
                contentDescription = "Icon",
                modifier = Modifier.size(24.dp),
                tint = BaseColors.fabContentColor()
            )
            // Inside the Row this resolves to the row-scoped AnimatedVisibility, whose default
            // transitions fade and expand horizontally, so the button's width follows the label.
            AnimatedVisibility(visible = expanded) {
                // The label is offset from the icon by the elevation value
                androidx.compose.material.Text(
                    buttonText,
                    Modifier.padding(start = elevation),
                    color = BaseColors.fabContentColor(),
                    style = theme.AppTypography.labelMedium
                )
            }
        }
    }

}
