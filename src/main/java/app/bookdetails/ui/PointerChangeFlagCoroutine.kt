/*
 * Pointer-input coroutine that hands j.e an onDragStart and an onDrag handler, both of which set
 * the flag to true.
 */
package app.bookdetails.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.o2.j

private class PointerChangeFlagCoroutine(
    private val flag: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        j.e(scope, onDragStart = FlagSetOnPress(flag), onDrag = FlagSetOnChange(flag))
    }
}
