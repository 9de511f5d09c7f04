/*
 * Holds shared composable lambdas. One draws a centred white label for a Row-scoped button slot,
 * and the other two draw nothing.
 */
package app.velvonex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import theme.AppTypography
import theme.BaseColors

object VelvoNexComposables {


    val explorePassButtonContent:@Composable RowScope.() -> Unit = {
        Text(text = "Explore Pass Pro", color = BaseColors.white, textAlign = TextAlign.Center, style = AppTypography.labelMedium)
    }
    /**
     * Passing an empty lambda fills a composable slot while emitting no UI.
     */
    val emptyContentTwo:@Composable () -> Unit = {
    }

    val emptyContentThree:@Composable () -> Unit = {
    }


}
