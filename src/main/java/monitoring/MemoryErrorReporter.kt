package monitoring

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a request whose response could not be parsed for lack of memory, as a non-fatal with
 * the request's method and URL.
 */
object MemoryErrorReporter {
    @JvmField
    val instance = this

    fun report(method: String, url: String?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("oomMethod", method)
        crashlytics.setCustomKey("oomUrl", url ?: "")
        crashlytics.recordException(OutOfMemoryError("Out of memory parsing $method $url"))
    }
}
