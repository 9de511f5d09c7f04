/*
 * Sends the explored home screen's name under one key, name, as a Bundle from getBundle and as a
 * map from buildParams. isTrackedBy accepts Firebase and WebEngage and nothing else.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.HomeScreenAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A home screen (e.g. the masterclass home) was explored; sent to Firebase and WebEngage. */
class HomeScreenExploredEvent(private val attributes: HomeScreenAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "home_screen_explored"

    override fun getBundle(): Bundle = Bundle().apply { putString("name", attributes.name) }

    override fun buildParams(): HashMap<*, *> {
        // map is reset before addParam so repeated calls do not reuse earlier entries.
        map = HashMap()
        addParam("name", attributes.name)
        return map
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
