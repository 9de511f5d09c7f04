package pass.composables

import androidx.compose.runtime.MutableState

/**
 * Reads and writes the plan page's remembered "selected" flag, the state the click actions set and
 * the benefit panels show or hide on.
 */
internal fun readSelectedFlag(flag: MutableState<Boolean>): Boolean = flag.value

internal fun writeSelectedFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}
