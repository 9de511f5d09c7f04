/*
 * Declares the single callback used to report that an analysis screen was viewed.
 */
package testseries.analysis

import android.content.Context

interface AnalyticsTracker {
    fun trackScreenView(context: Context)
}
