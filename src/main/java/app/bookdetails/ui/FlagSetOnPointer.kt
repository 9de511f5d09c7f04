/*
 * Offset callback that sets the shared Boolean state to true, ignoring the position.
 */
package app.bookdetails.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableState

internal class FlagSetOnPointer(
    private val flag: MutableState<Boolean>,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        setBooleanStateValue(flag, true)
    }
}
