/*
 * Coroutine exception handler that prints the uncaught exception and records it as a non-fatal in
 * Firebase Crashlytics. It changes no app state, so the UI is not told about the failure.
 */
package prinovex

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CrashlyticsExceptionHandler( // only log
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
