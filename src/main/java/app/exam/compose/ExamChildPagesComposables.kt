/*
 * Builds ready-made composable lambdas for exam child pages: an info icon, a share icon and a
 * non-government-affiliation banner. Each getter returns a new lambda instead of drawing anything,
 * so the caller decides where and when it runs. The banner lambda takes an AnimatedVisibilityScope
 * receiver, so it can only be invoked inside an AnimatedVisibility content block.
 */
package app.exam.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors
import app.ui.components.isDarkMode

object ExamChildPagesComposables {
    /**
     * Draws the grey info drawable at a fixed 21 dp square.
     */
    fun getInfoIconComposable(): @Composable () -> Unit {
        return (@Composable {
            Icon(
                painterResource(id = R.drawable.ic_grey_info),
                contentDescription = "info icon",
                modifier = Modifier.size(21.dp)
            )
        })
    }

    /**
     * Uses the Material Share vector at the icon's default size.
     */
    fun getShareIconComposable(): @Composable () -> Unit {
        return (@Composable {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = "share icon"
            )
        })
    }

    fun getNonGovernmentAffiliationComposable(): @Composable AnimatedVisibilityScope.() -> Unit {
        return (@Composable {
            val title = stringResource(
                id = R.string.non_government_affiliation,
            )
            val style = AppTypography.titleMedium
            // Dark mode picks black text over the banner background; otherwise the theme's default
            // text color is used.
            val color = if (isDarkMode()) Color.Black
            else BaseColors.defaultTextColor()
            // Modifier order matters: the outer 8 dp padding (no bottom) spaces the banner from
            // its surroundings, clip then background give the colored area 4 dp rounded corners,
            // and the last 8 dp padding insets the text inside that area.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    .wrapContentSize()
                    .clip(RoundedCornerShape(4.dp))
                    .background(BaseColors.bannerBackground(MaterialTheme.colors))
                    .padding(8.dp),
                color = color,
                textAlign = TextAlign.Center,
                style = style
            )
        })
    }
}
