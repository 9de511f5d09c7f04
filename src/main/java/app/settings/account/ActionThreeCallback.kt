/*
 * Passed to DeliveryAddress as a no-argument callback; each call runs markSessionExpired on the
 * held view model.
 */
package app.settings.account

import settings.viewmodel.SettingsViewModel

internal class ActionThreeCallback(
    private val viewModel: SettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        this.viewModel.markSessionExpired()
    }
}
