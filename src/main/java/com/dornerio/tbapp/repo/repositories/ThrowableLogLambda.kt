package com.dornerio.tbapp.repo.repositories

// Only reads the message; the error is otherwise ignored.
internal object ThrowableLogLambda : (Throwable) -> Unit {
    /**
     * Nothing is logged or rethrown here.
     */
    override fun invoke(e: Throwable) { e.message }
}
