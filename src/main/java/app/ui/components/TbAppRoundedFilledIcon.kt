/*
 * Draws a drawable icon tinted inside a circular filled Surface, with the outer size set by the
 * caller's modifier and the colours taken from the theme by default.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.surfaceSecondary

@Composable
fun TbAppRoundedFilledIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_arrow_right_blue,
    tint: Color = MaterialTheme.colors.secondaryVariant,
    backgroundColor: Color = MaterialTheme.colors.surfaceSecondary()
) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = backgroundColor
    ) {
        // Size is applied before padding, so the icon takes 21dp and the drawable is drawn in the
        // inner 9dp (21 minus 6 on each side).
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(21.dp)
                .padding(6.dp),
            tint = tint
        )
    }
}
