/*
 * Builds preview content that stacks the account settings rows in a column with 12 dp spacing, fed
 * with fixed model values and the shared no-op actions.
 */
package app.settings.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.settings.model.AppLanguage
import app.settings.model.DownloadQuality
import app.settings.model.QuizLanguage

internal object PreviewLambda {
    val Instance: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            AppLanguageComposable(
                AppLanguage("null", "null"),
                EmptyActionOne.Instance
            )
            QuizLanguageComposable(
                QuizLanguage("null", "null"),
                EmptyActionTwo.Instance
            )
            // This row takes only a model, with no action, unlike the two language rows and
            // DeliveryAddress.
            DownloadQualityComposable(DownloadQuality(0))
            // Receives EmptyActionThree, so clicking the address row in the preview does nothing.
            DeliveryAddress(onAddressClicked = EmptyActionThree.Instance)
        }
    }
}
