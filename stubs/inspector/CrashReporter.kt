// Stand-in for the HTTP inspector library (not served): keeps the last transactions in memory.
package inspector

import android.content.Context
import android.util.Log

/** Collects the HTTP transactions that [HttpClient] sees; keeps the last [MAX_KEPT] of them. */
class CrashReporter(val context: Context, val showNotification: Boolean) {

    private val transactions = ArrayDeque<String>()

    @Synchronized
    fun onTransaction(summary: String) {
        if (transactions.size == MAX_KEPT) transactions.removeFirst()
        transactions.addLast(summary)
        if (showNotification) Log.i(TAG, summary)
    }

    @Synchronized
    fun transactions(): List<String> = transactions.toList()

    private companion object {
        const val MAX_KEPT = 200
        const val TAG = "HttpInspector"
    }
}
