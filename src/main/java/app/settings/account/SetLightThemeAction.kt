/*
 * Stores 0 in the shared theme state and in AppPrefs, logs a user_theme light_theme event, then
 * calls markCacheCleared and markPasswordChanged.
 */
package app.settings.account

import settings.viewmodel.SettingsViewModel
import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.analytics.EventTracker
import app.goal.state.AppPrefs

internal class SetLightThemeAction(
    private val viewModel: SettingsViewModel,
    private val theme: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // When the value is already 0, nothing is written, tracked or signalled, so repeat taps do
        // nothing.
        if (this.theme.value != 0) {
            this.theme.value = 0
            AppPrefs.setTheme(0)
            EventTracker.track("user_theme", "light_theme")
            this.viewModel.markCacheCleared()
            this.viewModel.markPasswordChanged()
        }
    }
}
