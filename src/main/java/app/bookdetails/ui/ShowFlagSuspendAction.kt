package app.bookdetails.ui

import b1.Offset
import l0.MutableState
import unnamed.o2.u

private class ShowFlagSuspendAction(
    private val flag: MutableState<Boolean>,
) {
    /**
     * Ignores scope and offset; any press sets the flag to true.
     */
    suspend fun dispatch(scope: u, offset: Offset) {
        setBooleanStateValue(flag, true)
    }
}
