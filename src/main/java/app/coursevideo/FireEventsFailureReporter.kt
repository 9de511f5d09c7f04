/*
 * Records a failure message as a non-fatal Crashlytics exception tagged with errorType
 * fireEventsOnFailure.
 */
package app.coursevideo

import com.google.firebase.crashlytics.FirebaseCrashlytics

// Reports the error to Crashlytics.
object FireEventsFailureReporter : Function1<String, Unit> {
    override fun invoke(error: String) {
        // Set before recording so this report carries the tag.
        FirebaseCrashlytics.getInstance().setCustomKey("errorType", "fireEventsOnFailure")
        FirebaseCrashlytics.getInstance().recordException(Exception(error))
    }
}
