package app.liveclass.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/* Writes to the live class card's hoisted states, for its callbacks and actions (ResetFlagAction, ShowAndHideAction, CoordinatesCallback). */

internal fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setIntState(state: MutableState<Int>, value: Int) {
    state.value = value
}

internal fun setPositionState(state: MutableState<Offset>, value: Offset) {
    state.value = value
}
