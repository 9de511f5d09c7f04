/*
 * Suspending press handler that ignores its scope and offset and sets the flag to true.
 */
package app.bookdetails.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableState
import unnamed.o2.u

internal class ShowFlagSuspendAction(
    private val flag: MutableState<Boolean>,
) {
    suspend fun dispatch(scope: u, offset: Offset) {
        setBooleanStateValue(flag, true)
    }
}
