/*
 * Records a failure message as a non-fatal Crashlytics exception tagged with errorType
 * retryOnThrowException.
 */
package app.coursevideo

import com.google.firebase.crashlytics.FirebaseCrashlytics

// Reports the error to Crashlytics.
object RetryFailureReporter : Function1<String, Unit> {
    override fun invoke(error: String) {
        // Set before recording so this report carries the tag.
        FirebaseCrashlytics.getInstance().setCustomKey("errorType", "retryOnThrowException")
        FirebaseCrashlytics.getInstance().recordException(Exception(error))
    }
}
