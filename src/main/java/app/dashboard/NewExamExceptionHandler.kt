package app.dashboard

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The key is supplied by the caller rather than fixed, so whichever key is passed decides the
 * context slot this handler fills.
 */
class NewExamExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // Only the stack trace is printed; the built message is discarded.
        "getNewExamResponse: ${exception.printStackTrace()}"
    }
}
