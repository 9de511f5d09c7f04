/*
 * Drag callback that ignores the pointer change and drag offset and only sets the shared focus
 * flag to true; invoke delegates to onDrag.
 */
package address.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class DragFlagSetter(
    private val focusFlag: MutableState<Boolean>
) : (PointerInputChange, Offset) -> Unit {
    fun onDrag(change: PointerInputChange, offset: Offset) {
        // Set on every drag event, so repeated events leave the flag true.
        focusFlag.value = true
    }
    override fun invoke(p1: PointerInputChange, p2: Offset) {
        onDrag(p1, p2)
    }
}
