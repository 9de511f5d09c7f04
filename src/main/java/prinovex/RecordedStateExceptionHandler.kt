/*
 * Coroutine exception handler for the recorded state. It prints the exception and records it in
 * Crashlytics. It then publishes a failure-attributes event and the raw exception as events for
 * observers of the view model.
 */
package prinovex

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.Event2 as Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RecordedStateExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: LivePollingViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
        // A missing entityId becomes an empty string and the exception message may be null; the
        // fixed label marks this as a recorded-state failure.
        viewModel.failureData.value = Event(
            viewModel.buildFailureAttributes(
                viewModel.entityId ?: "",
                exception.message,
                "prinovex broke in recorded state",
                "",
                "",
                viewModel.isLive
            )
        )
        viewModel.errorData.value = Event(exception)
    }
}
