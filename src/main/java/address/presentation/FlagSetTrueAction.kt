/*
 * No-argument action that sets the given boolean state to true.
 */
package address.presentation

import androidx.compose.runtime.MutableState

internal class FlagSetTrueAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
