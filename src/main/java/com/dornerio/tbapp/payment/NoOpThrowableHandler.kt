package com.dornerio.tbapp.payment

/**
 * No-operation throwable handler
 */
object NoOpThrowableHandler : (Throwable) -> Unit {
    /**
     * Swallows every throwable passed in, so callers get no logging or rethrow.
     */
    override fun invoke(throwable: Throwable) {
        // Do nothing
    }
}
