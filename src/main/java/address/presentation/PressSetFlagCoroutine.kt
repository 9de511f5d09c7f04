/*
 * Suspending press handler, callable only with a PressGestureScope receiver in scope, that sets
 * the focus flag to true without awaiting anything.
 */
package address.presentation

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class PressSetFlagCoroutine(private val focusFlag: MutableState<Boolean>) {
    suspend operator fun PressGestureScope.invoke(offset: Offset) {
        focusFlag.value = true
    }
}
