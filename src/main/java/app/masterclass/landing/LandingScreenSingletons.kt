/*
 * Keeps two reusable composable lambdas in a single object: a back-navigation icon and the content
 * of a "for you" button. Each is built once when the object is first used and can be passed
 * repeatedly as slot content.
 */
package app.masterclass.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

internal object LandingScreenSingletons {
    /**
     * A 24dp chevron, clipped to a circle and tinted with the icon color. Its null
     * contentDescription makes accessibility services treat it as decorative.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_left_16dp),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            tint = BaseColors.iconColor()
        )
    }

    /**
     * The RowScope receiver lets this fill a row-based slot such as a button's content. The tint
     * is read once, so the text and the sparkles image get the same color, and the 6dp end padding
     * separates them.
     */
    val outlinedButtonLambda: @Composable RowScope.() -> Unit = {
        val tint = BaseColors.textColor(MaterialTheme.colors)
        Text(
            text = stringResource(R.string.for_you),
            color = tint,
            style = AppTypography.titleMedium,
            modifier = Modifier.padding(end = 6.dp)
        )
        Image(
            painter = painterResource(R.drawable.ic_sparkles_24dp),
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Fit,
            contentDescription = null,
            colorFilter = ColorFilter.tint(tint)
        )
    }
}
