/*
 * Tap callback that sets the shared focus flag to true whenever invoked, ignoring the offset.
 */
package address.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class FlagSetOnTap(
    private val focusFlag: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusFlag.value = true
    }
}
