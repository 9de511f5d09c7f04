/*
 * Holds one shared composable lambda that draws the bottom sheet's close icon: a drawable resource
 * sized to 24dp, clipped to a circle and tinted with the theme's icon color.
 */
package announcement.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors

object AnnouncementBottomSheetSingletons {

    /**
     * Stored as a value of composable function type, so callers can pass this same instance
     * directly wherever a composable content slot is expected.
     */
    val closeIconContent: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_bottomsheet_close),
            contentDescription = null,
            modifier = Modifier.size(24.dp).clip(CircleShape),
            tint = BaseColors.iconTint()
        )
    }
}
