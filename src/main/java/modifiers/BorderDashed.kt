package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xv0.dashedBorder

/**
 * A dashed rounded border of [thickness] dp in [color]: dashes of [dashWidth] with gaps of
 * [gapWidth], corners of [cornerRadius]; the content sits [padding] inside the border.
 */
fun Modifier.borderDashed(
    color: Color,
    thickness: Float,
    cornerRadius: Dp,
    dashWidth: Dp,
    gapWidth: Dp,
    padding: Dp
): Modifier = dashedBorder(thickness.dp, color, RoundedCornerShape(cornerRadius), dashWidth, gapWidth)
    .padding(padding)
