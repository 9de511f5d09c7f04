package events

import android.os.Bundle
import app.analytics.KindCount
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * The ask-a-doubt form was submitted to go on to posting: where it is asked (Global, Course,
 * Select, ZalteTia) and whether images are attached (count 1) or not (0).
 */
class DoubtPostStartedEvent(private val attributes: KindCount) : AnalyticsEvent3() {

    override fun getEventName(): String = "doubt_post_started"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("type", attributes.type)
        putInt("count", attributes.count)
    }

    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "type" to attributes.type,
        "count" to attributes.count
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when (provider) {
        AnalyticsTracker.Provider.FIREBASE, AnalyticsTracker.Provider.WEB_ENGAGE -> true
        else -> false
    }
}
