/*
 * Callback that reports a selected attempt by its number and id, together with a context.
 */
package analysis.ui

import android.content.Context

interface AttemptClickListener {
    fun onAttemptSelected(attemptNo: Int, attemptId: String, context: Context)
}
