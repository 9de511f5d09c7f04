package app.educator.profile

import androidx.compose.runtime.MutableState

/** Sets one of the educator bio's remembered flags (shown, tracked, following) to [value]. */
internal fun setFollowing(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
