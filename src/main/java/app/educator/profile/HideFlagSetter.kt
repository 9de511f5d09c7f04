/*
 * Dismiss callback that passes the held visibility state and false to setFollowing.
 */
package app.educator.profile

import androidx.compose.runtime.MutableState

internal class HideFlagSetter(private val isVisible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        setFollowing(isVisible, false)
    }
}
