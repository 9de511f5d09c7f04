/*
 * Reports a categorised click as category_action to Firebase. The four constructor strings form
 * the params map, and the bundle is derived from that map through toBundle.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A click described by category, screen, action and label, e.g. "Exam Card" on "Dashboard". */
class CategoryActionEvent(
    private val category: String,
    private val screen: String,
    private val action: String,
    private val label: String
) : AnalyticsEvent3() {

    override fun getEventName(): String = "category_action"

    /**
     * Calls getParams on every call rather than caching, so the bundle is rebuilt from the same
     * four values each time.
     */
    override fun getBundle(): Bundle = toBundle(getParams())

    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "category" to category,
        "screen" to screen,
        "action" to action,
        "label" to label
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
