/*
 * Reports a chosen target exam to Firebase and WebEngage as "target_selected", giving the same
 * four values both as a Bundle and as a map.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SelectedTargetEventBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** An exam picked as a target, with the screen and section it was picked from. */
class SelectedTargetAnalyticsEvent(private val attribute: SelectedTargetEventBuilder) : AnalyticsEvent3() {

    override fun getEventName(): String = "target_selected"

    /**
     * A new Bundle is built from the builder on each call, so it reflects the builder's values at
     * the time of the call.
     */
    override fun getBundle(): Bundle = Bundle().apply {
        putString("targetName", attribute.targetName)
        putString("source", attribute.source)
        putString("pageType", attribute.pageType)
        putString("section", attribute.section)
    }

    override fun buildParams(): HashMap<String, Any> = hashMapOf(
        "targetName" to attribute.targetName,
        "source" to attribute.source,
        "pageType" to attribute.pageType,
        "section" to attribute.section
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
