/*
 * Handles a switch change by writing the new value to the shared Compose state first, then passing
 * it to setWeldeZoStatus on the view model.
 */
package app.settings.account

import settings.viewmodel.SettingsViewModel
import androidx.compose.runtime.MutableState

internal class ToggleSwitchHandler(
    private val viewModel: SettingsViewModel,
    private val enabled: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        this.enabled.value = value
        this.viewModel.setWeldeZoStatus(value)
    }
}
