// Adapter: the Facebook SDK's crash instrumentation under the app's shortened names. CrashLogger is
// its exception analyzer, ErrorReporting its instrument data (built for a throwable and a category,
// then saved for the SDK to send); each call hands on to facebook-core.
package crash.report

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

object CrashLogger {
    /** Lets the SDK analyse [t] (it disables the SDK features the stack trace points at). */
    @JvmStatic
    fun log(t: Throwable?) {
        if (t != null) ExceptionAnalyzer.execute(t)
    }
}

object ErrorReporting {
    enum class ErrorCategory(internal val type: InstrumentData.Type) {
        Unknown(InstrumentData.Type.Unknown),
        Analysis(InstrumentData.Type.Analysis),
        AnrReport(InstrumentData.Type.AnrReport),
        CrashReport(InstrumentData.Type.CrashReport),
        CrashShield(InstrumentData.Type.CrashShield),
        ThreadCheck(InstrumentData.Type.ThreadCheck),
    }

    class ErrorReport private constructor(private val data: InstrumentData) {
        /** Saves the report, which the SDK sends with its next instrument upload. */
        fun send() = data.save()

        companion object {
            @JvmStatic
            fun create(t: Throwable?, category: ErrorCategory): ErrorReport =
                ErrorReport(InstrumentData.Builder.build(t, category.type))
        }
    }
}
