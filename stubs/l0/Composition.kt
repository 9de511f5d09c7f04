// Adapter: the app's shortened names for Compose runtime's composition tracing
// (isTraceInProgress, traceEventStart, traceEventEnd) and the Composer members it calls by short
// names (skipping, skipToGroupEnd); each hands on to androidx.compose.runtime.
package l0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object n {
    /** isTraceInProgress */
    fun O(): Boolean = isTraceInProgress()

    /** traceEventStart */
    fun Z(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)

    /** traceEventEnd */
    fun Y() = traceEventEnd()
}

/** Composer.skipping */
fun Composer.j(): Boolean = skipping

/** Composer.skipToGroupEnd */
fun Composer.H() = skipToGroupEnd()
