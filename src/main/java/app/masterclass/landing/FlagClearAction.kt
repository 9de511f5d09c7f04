/*
 * Callback with no arguments that has the same effect as DismissFlagAction: it passes false to
 * setSharedFlag.
 */
package app.masterclass.landing

import androidx.compose.runtime.MutableState

internal class FlagClearAction(
    private val sharedFlag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        sharedFlag.setSharedFlag(false)
    }
}
