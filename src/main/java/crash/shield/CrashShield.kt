/*
 * Records each object whose code threw, so isShielded can later report it, and, when the Facebook
 * SDK's automatic app-event logging is on, passes the throwable to the SDK's exception analyzer
 * and saves it as CrashShield instrument data. handleCrash does nothing until enable() has been
 * called. The rethrow step runs only when shouldRethrow() is true, and it returns false here.
 */
package crash.shield

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    // Objects that caused crashes, held weakly so they can still be collected
    private val sensitiveObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    private var enabled: Boolean = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun handleCrash(t: Throwable?, obj: Any) {
        // Before enable(), the crash is dropped: the object is not recorded and nothing is logged
        // or rethrown.
        if (!enabled) return

        sensitiveObjects.add(obj)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(t)
            InstrumentData.Builder.build(t, InstrumentData.Type.CrashShield).save()
        }

        rethrowOnMainThread(t)
    }

    @JvmStatic
    fun isShielded(obj: Any): Boolean {
        return sensitiveObjects.contains(obj)
    }

    @JvmStatic
    fun rethrowOnMainThread(t: Throwable?) {
        if (shouldRethrow()) {
            // Posting to the main looper throws the wrapped error later on the main thread,
            // outside the caller's stack.
            Handler(Looper.getMainLooper()).post { throw RuntimeException(t) }
        }
    }

    @JvmStatic
    fun shouldRethrow(): Boolean = false
}
