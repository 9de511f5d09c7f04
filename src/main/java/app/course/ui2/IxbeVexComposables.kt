/*
 * Holds one shared composable lambda, scoped to LazyItemScope so a lazy list can take it as item
 * content, that draws the localized live-test label on a rounded gradient badge.
 */
package app.course.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import theme.AppTypography
import theme.BaseColors
import app.ui.components.TextWithGradientBackground
import com.dornerio.tbapp.resource_module.R

object IxbeVexComposables {
    /**
     * The gradient colors come from BaseColors calls made on each composition, while the 2dp
     * radius and 2dp by 4dp padding keep the badge compact.
     */
    val liveTestTextLambda: (@Composable LazyItemScope.() -> Unit) = {
        TextWithGradientBackground(
            modifier = Modifier,
            text = stringResource(id = R.string.live_test_text),
            color = Color.White,
            style = AppTypography.titleSmall,
            gradientColors = listOf(BaseColors.liveGradientStart(), BaseColors.liveGradientEnd()),
            cornerRadius = 2.dp,
            paddingVertical = 2.dp,
            paddingHorizontal = 4.dp
        )
    }
}
