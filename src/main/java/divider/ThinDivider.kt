package divider

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A hairline separator of the given [thickness] and [color]. */
@Composable
fun ThinDivider(thickness: Dp, color: Color, modifier: Modifier = Modifier) {
    Divider(modifier = modifier, color = color, thickness = thickness)
}
