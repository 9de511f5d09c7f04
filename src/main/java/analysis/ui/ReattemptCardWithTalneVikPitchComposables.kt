/*
 * Provides a row-scoped composable lambda that draws one centred white line in the labelMedium
 * style, using the unlock_reattempt_mode string resource.
 */
package analysis.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppTypography
import theme.BaseColors

object ReattemptCardWithTalneVikPitchComposables {
    /**
     * As a RowScope extension it can run only inside a Row scope, such as a Material button's
     * content slot.
     */
    val reattemptCardLambda: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = com.dornerio.tbapp.resource_module.R.string.unlock_reattempt_mode),
            color = BaseColors.white,
            textAlign = TextAlign.Center,
            style = AppTypography.labelMedium
        )
    }
}
