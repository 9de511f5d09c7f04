/*
 * Passed to QuizLanguageComposable as a callback; each call runs markTablesCleared on the held
 * view model.
 */
package app.settings.account

import settings.viewmodel.SettingsViewModel

internal class ActionTwoCallback(
    private val viewModel: SettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        this.viewModel.markTablesCleared()
    }
}
