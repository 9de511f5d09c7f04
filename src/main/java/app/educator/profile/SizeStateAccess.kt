package app.educator.profile

import androidx.compose.runtime.MutableState

/** Reads a remembered position or size of the educator bio (the subjects popup's anchor). */
internal fun <T> readSizeState(state: MutableState<T>): T = state.value

/** Sets a remembered position or size of the educator bio to [value]. */
internal fun <T> setSizeState(state: MutableState<T>, value: T) {
    state.value = value
}
