/*
 * Holds two reusable composable lambdas that can only run inside an AnimatedVisibilityScope: a
 * round arrow icon tinted with the theme's primary colour, and the explore label text. Because
 * they are vals on an object, each lambda is created once and shared by every caller.
 */
package app.masterclass.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.masterclass.R
import theme.AppTypography

object OnboardingComposables {

    /**
     * With a null contentDescription, accessibility services treat the icon as decorative; the
     * 48dp circle clip keeps it round whatever the drawable's shape.
     */
    val arrowIconLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_right_arrow_24dp),
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(CircleShape),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )
    }

    /**
     * The label is read from resources during composition, so it follows the current locale;
     * padding is 8dp at the sides and 12dp top and bottom.
     */
    val exploreLabelLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.masterclass_explore_daily_live),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
            style = AppTypography.labelMedium
        )
    }
}
