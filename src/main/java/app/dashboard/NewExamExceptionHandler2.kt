/*
 * Coroutine exception handler that prints each uncaught coroutine exception's stack trace to
 * standard error and takes no other action.
 */
package app.dashboard

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passing CoroutineExceptionHandler.Key as the key lets coroutines find this element in their
 * context as their exception handler.
 */
class NewExamExceptionHandler2(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ("getNewExamResponse: ").also {
            exception.printStackTrace().toString()
        }
    }
}
