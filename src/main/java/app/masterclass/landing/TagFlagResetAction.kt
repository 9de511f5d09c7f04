/*
 * Callback that passes false to setPanelVisible and then true to setLoadingFlag, in that order, on
 * each call.
 */
package app.masterclass.landing

import androidx.compose.runtime.MutableState

internal class TagFlagResetAction(
    private val panelVisible: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        panelVisible.setPanelVisible(false)
        loadingFlag.setLoadingFlag(true)
    }
}
