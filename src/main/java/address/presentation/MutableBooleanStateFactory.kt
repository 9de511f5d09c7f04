/*
 * Holds one shared lambda that creates a new Boolean state starting at false on each call.
 */
package address.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Factory for mutableStateOf lambda
private object MutableBooleanStateFactory {
    val instance: () -> MutableState<Boolean> = { mutableStateOf(false) }
}
