/*
 * Callback that passes false to setEnrollFlag and then true to setRefreshFlag, in that order, on
 * each call.
 */
package app.masterclass.landing

import androidx.compose.runtime.MutableState

internal class TagFlagSetAction(
    private val enrollFlag: MutableState<Boolean>,
    private val refreshFlag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        enrollFlag.setEnrollFlag(false)
        refreshFlag.setRefreshFlag(true)
    }
}
