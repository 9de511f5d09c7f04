/*
 * Coroutine exception handler registered under the key its caller passes in; on failure it prints
 * the stack trace and does not rethrow the exception.
 */
package app.repo.promotion

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SuperPassesErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        "getRecommendedSuperPasses: ${exception.printStackTrace()}"
    }

}
