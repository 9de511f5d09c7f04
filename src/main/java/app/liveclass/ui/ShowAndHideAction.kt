package app.liveclass.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowAndHideAction(
    private val coroutineScope: CoroutineScope,
    private val tmp: MutableState<Boolean>
) : () -> Unit {

    // Sets the flag, then clears it again after eight seconds
    override fun invoke() {
        setFlag(tmp, true)
        // Each call launches its own delay, so an earlier timer can clear the flag within eight
        // seconds of a later call.
        coroutineScope.launch {
            delay(8000)
            setFlag(tmp, false)
        }
    }

}
