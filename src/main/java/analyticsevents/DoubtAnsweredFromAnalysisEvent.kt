/*
 * Wraps a doubt's id, subject, test and platform into an analytics event named
 * doubt_answered_from_analysis that only the Firebase provider accepts.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

/** A doubt asked from a test's analysis got answered and its thank-you note was shown. */
class DoubtAnsweredFromAnalysisEvent(attributes: DoubtsAttributes) : AnalyticsEvent3() {
    /**
     * Filled once when the event is constructed, so it keeps the attribute values of that moment,
     * and getBundle hands back this same instance on every call.
     */
    private val bundle = Bundle().apply {
        putString("doubtID", attributes.doubtId)
        putString("subject", attributes.subject)
        putString("testID", attributes.testId)
        putString("testName", attributes.testName)
        putString("platform", attributes.platform)
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "doubt_answered_from_analysis"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
