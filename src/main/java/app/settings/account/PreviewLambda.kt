package app.settings.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.settings.model.AppLanguageData
import app.settings.model.DownloadQualityData
import app.settings.model.QuizLanguageData

internal object PreviewLambda {
    /**
     * Preview layout stacking every settings section 12.dp apart, filled with placeholder data and
     * no-op handlers.
     */
    val Instance: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            AppLanguage(
                prefData = AppLanguageData("null", "null"),
                onChange = EmptyActionOne.Instance
            )
            QuizLanguage(
                prefData = QuizLanguageData("null", "null"),
                onChange = EmptyActionTwo.Instance
            )
            DownloadQuality(DownloadQualityData(0))
            DeliveryAddress(onAddressChangeClick = EmptyActionThree.Instance)
        }
    }
}
