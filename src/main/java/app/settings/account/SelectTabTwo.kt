/*
 * Click action for index 2: it sets the shared state, then passes 2 to
 * AppPrefs.setVideoDownloadResolutionType.
 */
package app.settings.account

import androidx.compose.runtime.MutableState
import app.goal.state.AppPrefs

internal class SelectTabTwo(private val state: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        state.value = 2
        AppPrefs.setVideoDownloadResolutionType(2)
    }
}
