/*
 * Stores 1 in the shared theme state and in AppPrefs, logs a user_theme dark_theme event, then
 * calls markDashboardRefreshed and markPasswordChanged.
 */
package app.settings.account

import settings.viewmodel.SettingsViewModel
import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.analytics.EventTracker
import app.goal.state.AppPrefs

internal class SetDarkThemeAction(
    private val viewModel: SettingsViewModel,
    private val theme: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // When the value is already 1, nothing is written, tracked or signalled, so repeat taps do
        // nothing.
        if (this.theme.value != 1) {
            this.theme.value = 1
            AppPrefs.setTheme(1)
            EventTracker.track("user_theme", "dark_theme")
            this.viewModel.markDashboardRefreshed()
            this.viewModel.markPasswordChanged()
        }
    }
}
