/*
 * Provides a row-scoped composable lambda for one centred white labelMedium line whose string
 * depends on whether the user holds a valid pass.
 */
package analysis.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.goal.state.AppPrefs
import theme.AppTypography
import theme.BaseColors

object TalneVikPitchComposables {
    val talneVikPitchLambda: @Composable() (RowScope.() -> Unit) =
        {
            Text(
                text = if (AppPrefs.hasValidPass()) stringResource(id = com.dornerio.tbapp.resource_module.R.string.upgrade_to_pass_pro) else stringResource(id = com.dornerio.tbapp.resource_module.R.string.get_testbook_pass_pro),
                color = BaseColors.white,
                textAlign = TextAlign.Center,
                style = AppTypography.labelMedium
            )
        }
}
