/*
 * Holds two icon blocks as fields of one object, each created once with composableLambdaInstance
 * under a fixed key and reused wherever it is passed. Both draw a vector at 24dp, clipped to a
 * circle and tinted with BaseColors.iconTint(). One shows a left chevron and the other a share
 * glyph.
 */
package app.compose.loading

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors

object ComposableSingletonsSeriesAllClassesTopBar {
    val `lambda-1` = composableLambdaInstance(
        key = -702767525,
        tracked = false,
        block = @Composable {
            // A null contentDescription gives the icon no accessibility text, so screen readers
            // skip it.
            Icon(
                painter =
                painterResource(
                    id =
                    R.drawable.ic_chevron_left_16dp
                ),
                contentDescription = null,
                modifier =
                Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                tint = BaseColors.iconTint()
            )
        }
    )

    val `lambda-2` = composableLambdaInstance(
        key = 271527876,
        tracked = false,
        block = @Composable {
            // This icon uses the same size, clip and tint as lambda-1, so the two icons match.
            Icon(
                painter = painterResource(id = R.drawable.ic_share_svg),
                contentDescription = null,
                modifier =
                Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                tint = BaseColors.iconTint()
            )
        }
    )
}
