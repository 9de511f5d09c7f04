package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes

/** A goal-subscription (ZalteTia) video was resumed; the screen passes the event name. Firebase only. */
class ZaltetiaVideoResumedEvent(
    attributes: ZaltetiaVideoEventsAttributes,
    private val name: String
) : AnalyticsEvent3() {

    private val bundle: Bundle = ZaltetiaVideoEventBundle.of(attributes)

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = name

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean =
        AnalyticsTracker.Provider.FIREBASE == channel
}
