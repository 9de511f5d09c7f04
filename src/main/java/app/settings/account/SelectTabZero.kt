/*
 * Click action for index 0: it sets the shared state, then passes 0 to
 * AppPrefs.setVideoDownloadResolutionType.
 */
package app.settings.account

import androidx.compose.runtime.MutableState
import app.goal.state.AppPrefs

internal class SelectTabZero(private val state: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        state.value = 0
        AppPrefs.setVideoDownloadResolutionType(0)
    }
}
