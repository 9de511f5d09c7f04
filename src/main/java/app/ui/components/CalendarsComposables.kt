/*
 * Provides a stored composable lambda that draws the ic_super_cross drawable as one 24 dp icon,
 * tinted with the theme's icon tint. Its content description is null, so accessibility services
 * treat it as decorative.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R

object CalendarsComposables {

    /**
     * The clip comes after the size, so the icon is cut to a 24 dp circle and any corners of the
     * drawable outside it are hidden.
     */
    val calendarsLambda: @Composable (() -> Unit) = {

        androidx.compose.material.Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_super_cross),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            tint = theme.BaseColors.iconTint()
        )

    }


}
