/*
 * Pointer-input coroutine that hands g0.j an onPress and an onTap handler; each sets the flag to
 * true, and the press one is suspending.
 */
package app.bookdetails.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.o2.g0

private class PointerFlagCoroutine(
    private val flag: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        g0.j(scope, onPress = ShowFlagSuspendAction(flag)::dispatch, onTap = FlagSetOnPointer(flag))
    }
}
