package noteutils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Saves a text note while it is being typed without a request per key: each edit restarts a short
 * wait, and only the last edit of a burst is saved.
 */
class NotesHelper private constructor() {

    private var pendingSave: Job? = null

    fun scheduleSave(scope: CoroutineScope, save: suspend () -> Unit) {
        pendingSave?.cancel()
        pendingSave = scope.launch {
            delay(SAVE_DELAY_MS)
            save()
        }
    }

    companion object {
        private const val SAVE_DELAY_MS = 800L

        fun create() = NotesHelper()
    }
}
