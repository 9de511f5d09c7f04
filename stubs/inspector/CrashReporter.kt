// Stand-in for the HTTP inspector library (not served): keeps the last transactions in memory.
package inspector

import android.content.Context
import android.util.Log
import unnamed.ServiceLocator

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

    /**
     * Records an error raised at [tag] (a class, method and line) beside the transactions, and in
     * the record store (unnamed.ServiceLocator).
     */
    fun report(tag: String, error: Throwable?) {
        onTransaction("error at $tag: $error")
        ServiceLocator.recordRepository().recordError(tag, error)
    }

    private companion object {
        const val MAX_KEPT = 200
        const val TAG = "HttpInspector"
    }
}
