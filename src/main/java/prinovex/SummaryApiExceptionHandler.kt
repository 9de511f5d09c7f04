/*
 * Coroutine exception handler for the summary API call. After printing the exception and recording
 * it in Crashlytics, it sets failureData to an event built with the summary-api label and
 * errorData to the exception.
 */
package prinovex

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.Event2 as Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// exception handler that also posts a failure event
class SummaryApiExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: LivePollingViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
        // Built the same way as in RecordedStateExceptionHandler except for the label; entityId
        // falls back to an empty string and the message may be null.
        viewModel.failureData.value = Event(
            viewModel.buildFailureAttributes(
                viewModel.entityId ?: "",
                exception.message,
                "prinovex summary api exception",
                "",
                "",
                viewModel.isLive
            )
        )
        viewModel.errorData.value = Event(exception)
    }
}
