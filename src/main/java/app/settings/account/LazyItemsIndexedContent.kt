/*
 * Renders one row of a lazy settings list: picks the item at index, draws the composable for its
 * model type, then a 16.dp spacer. The view model goes to the child directly or inside one of the
 * Action callbacks, so that child triggers one specific view-model call.
 */
package app.settings.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.model.DownloadQuality
import app.settings.model.GeneralSettings
import app.settings.model.Notifications2
import app.settings.model.QuizLanguage
import app.settings.model.WhatsappUpdates
import app.settings.model.AppLanguage
import app.settings.model.Settings2
import app.settings.model.Theme
import app.settings.model.AppVersion
import settings.viewmodel.SettingsViewModel

@Composable
fun LazyItemScope.LazyItemsIndexedContent(
    index: Int,
    items: List<Any?>,
    viewModel: SettingsViewModel
) {
    // The index must lie within items; List.get throws otherwise.
    val item = items[index]
    // An item of any other type, or null, matches no branch and draws nothing, yet the spacer
    // below still follows.
    when (item) {
        is GeneralSettings -> GeneralSettingsComposable(item, viewModel)
        is Theme -> ThemeComposable(item, viewModel)
        is WhatsappUpdates -> WhatsappUpdatesComposable(item, viewModel)
        is AppLanguage -> AppLanguageComposable(item, ActionOneCallback(viewModel))
        is QuizLanguage -> QuizLanguageComposable(item, ActionTwoCallback(viewModel))
        is DownloadQuality -> DownloadQualityComposable(item)
        is Notifications2 -> Notifications(item, viewModel)
        is Settings2 -> DeliveryAddress(ActionThreeCallback(viewModel))
        is AppVersion -> VersionText(item, viewModel)
    }
    Spacer(Modifier.height(16.dp))
}
