/*
 * No-argument action that resets the shared boolean state to false.
 */
package address.presentation

import androidx.compose.runtime.MutableState

internal class FlagClearAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
