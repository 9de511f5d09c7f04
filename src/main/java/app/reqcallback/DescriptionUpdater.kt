/*
 * Suspend function object that writes each received string into a MutableState, so composables
 * reading it recompose.
 */
package app.reqcallback

import androidx.compose.runtime.MutableState

class DescriptionUpdater(
    private val state: MutableState<String>
) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        state.value = value
    }
}
