/*
 * Supplies a fresh Compose MutableState<Int>, starting at 1 rather than 0, on each call.
 */
package app.bookdetails.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CounterStateFactory : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> = mutableStateOf(1)
}
