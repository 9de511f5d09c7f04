/*
 * Singleton factory that returns a new Compose boolean state, starting at false, on each call.
 */
package address.presentation

import androidx.compose.runtime.MutableState

internal object BooleanStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)
}
