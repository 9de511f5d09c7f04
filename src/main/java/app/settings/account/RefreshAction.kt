package app.settings.account

import settings.viewmodel.SettingsViewModel

internal class RefreshAction(
    private val viewModel: SettingsViewModel
) : Function0<Unit> {
    /**
     * Used as a retry: asks the view model to show the settings again.
     */
    override fun invoke() {
        this.viewModel.showSettings()
    }
}
