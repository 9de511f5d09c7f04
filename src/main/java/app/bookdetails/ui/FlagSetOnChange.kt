/*
 * Pointer-change handler that sets the given Boolean state to true on every call, ignoring both
 * change and offset.
 */
package app.bookdetails.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

internal class FlagSetOnChange(
    private val flag: MutableState<Boolean>,
) : Function2<PointerInputChange, Offset, Unit> {
    fun onChange(change: PointerInputChange, offset: Offset) {
        setBooleanStateValue(flag, true)
    }

    /**
     * Delegates to onChange, so the action works named or as a Function2.
     */
    override fun invoke(change: PointerInputChange, offset: Offset) {
        onChange(change, offset)
    }
}
