/*
 * Click action for index 1: it sets the shared state, then passes 1 to
 * AppPrefs.setVideoDownloadResolutionType.
 */
package app.settings.account

import androidx.compose.runtime.MutableState
import app.goal.state.AppPrefs

internal class SelectTabOne(private val state: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        state.value = 1
        AppPrefs.setVideoDownloadResolutionType(1)
    }
}
