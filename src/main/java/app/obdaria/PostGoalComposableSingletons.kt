/*
 * Holds three composable lambdas, each meant to run as the body of a lazy list item, that draw a
 * centred image or line of text. Each lambda pairs its content with a fixed Spacer, so the gaps
 * between these items come from the lambdas themselves rather than from the list's arrangement.
 */
package app.obdaria

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.resource_module.R as ResourceR
import theme.BaseColors
import theme.AppTypography
import app.ui.components.isDarkMode

object PostGoalComposableSingletons {

    /**
     * Picks the dark or light drawable from isDarkMode() on each composition, fits it into a fixed
     * 198 by 28 dp box, then leaves a 4 dp gap below it.
     */
    val zalteTiaIcon: @Composable LazyItemScope.() -> Unit = {
        val imgDrawable = if(isDarkMode()) ResourceR.drawable.ic_super_coaching_dark else ResourceR.drawable.ic_super_coaching
        Image(
            painter = painterResource(id = imgDrawable),
            "ZalteTia",
            Modifier
                .size(198.dp, 28.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(
            4.dp
        ))
    }

    /**
     * Centres a fixed label across the full width in the theme's onSurface colour, followed by a 2
     * dp gap.
     */
    val  welcomeHeader: @Composable  LazyItemScope.() -> Unit={
        Text(
            text = "Welcome to",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTypography.labelSmall
        )
        Spacer(modifier = Modifier.height(
            2.dp
        ))
    }

    /**
     * Unlike the other two lambdas, this one places its 24 dp gap before the text, and it takes
     * the text colour from BaseColors.subTextWithDarkSupport given the current Material colours.
     */
    val fillAddressText: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(
            24.dp
        ))
        Text(
            text = stringResource(id = UiR.string.fill_address_in_settings),
            modifier = Modifier.fillMaxWidth(),
            color = BaseColors.subTextWithDarkSupport(
                MaterialTheme.colors
            ),
            textAlign = TextAlign.Center,
            style = AppTypography.caption
        )
    }
}
