/*
 * Supplies a fresh Compose MutableState<Boolean>, starting at false, on each call.
 */
package app.bookdetails.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object BooleanStateFactory : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
