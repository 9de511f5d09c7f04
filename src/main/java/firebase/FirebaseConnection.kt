package firebase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** Process-wide scope of the Firebase connection; the application cancels it once set up. */
object FirebaseConnection {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun cancelScope() {
        scope.cancel()
    }
}
