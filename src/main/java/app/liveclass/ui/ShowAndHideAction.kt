package app.liveclass.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowAndHideAction(
    private val coroutineScope: CoroutineScope,
    private val tmp: MutableState<Boolean>
) : () -> Unit {

    private var job: Job? = null

    // Sets the flag, then clears it again after eight seconds
    override fun invoke() {
        setFlag(tmp, true)
        // Each call cancels the previous delay, so the flag stays set for eight seconds after the
        // latest call.
        job?.cancel()
        job = coroutineScope.launch {
            delay(8000)
            setFlag(tmp, false)
        }
    }

}
