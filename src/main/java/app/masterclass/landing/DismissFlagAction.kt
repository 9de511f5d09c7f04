/*
 * Callback with no arguments that passes false to setSharedFlag on the shared flag each time it
 * runs.
 */
package app.masterclass.landing

import androidx.compose.runtime.MutableState

internal class DismissFlagAction(
    private val sharedFlag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        sharedFlag.setSharedFlag(false)
    }
}
