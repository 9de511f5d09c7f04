/*
 * Exposes ready-made composable lambdas: two render localized field labels in the headline-small
 * style with the theme's paragraph color, and one renders the information collection screen from
 * an empty state. Each is a stored value, so callers can pass it wherever a composable slot is
 * expected without building it themselves.
 */
package app.valbemex.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.models.valbeMexInfoCollection.ValbeMexInformationCollectionUiState
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

object EmiInfoCollectionComposables {
    /**
     * The color is read from the MaterialTheme in scope when the lambda runs, so it follows the
     * caller's theme.
     */
    val fullNameLambda: (@Composable () -> Unit) = {
        Text(
            text = stringResource(id = R.string.full_name),
            style = AppTypography.headlineSmall,
            color = BaseColors.paragraph(MaterialTheme.colors)
        )
    }

    val mobileNumberLambda: (@Composable () -> Unit) = {
        Text(
            text = stringResource(id = R.string.mobile_number),
            style = AppTypography.headlineSmall,
            color = BaseColors.paragraph(MaterialTheme.colors)
        )
    }

    /**
     * Renders the screen with blank name and mobile, not processing (so the button is on) and
     * no-op callbacks; submissions and back clicks are ignored.
     */
    val emiInformationScreenLambda: (@Composable () -> Unit) = {
        EMIInformationCollectionScreen(
            uiState = ValbeMexInformationCollectionUiState(
                fullName = "",
                mobileNumber = ""
            ),
            onInfoSubmitted = { _, _ ->},
            onBackButtonClick = {},
        )
    }
}
