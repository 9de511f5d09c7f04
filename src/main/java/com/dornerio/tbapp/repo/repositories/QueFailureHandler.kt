/*
 * On a failure tied to one Que, records the throwable in Crashlytics, then reports an APIError to
 * the callback.
 */
package com.dornerio.tbapp.repo.repositories

import app.util.CallbackHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.errors.APIError

internal class QueFailureHandler(
    private val callback: CallbackHandler<Que>,
    private val que: Que
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        callback.onError(
            APIError(
                e.message ?: "startTimerTillWaitTime-error",
                que.id ?: "",
                que.type ?: ""
            )
        )
        e.message
    }
}
