/*
 * Press callback that ignores the offset and writes true into the given Boolean state.
 */
package app.bookdetails.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableState

internal class FlagSetOnPress(
    private val flag: MutableState<Boolean>,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        setBooleanStateValue(flag, true)
    }
}
