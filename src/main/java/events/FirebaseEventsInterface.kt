package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventattributes.TestSeriesService

/** A Firebase event under the name its attributes carry (e.g. "ExploreTalneVikClicked"), with the screen and user type. */
class FirebaseEventsInterface(private val attributes: TestSeriesService) : AnalyticsEvent3() {

    override fun getEventName(): String = attributes.eventName

    override fun getBundle(): Bundle = Bundle().apply {
        putString("screen", attributes.screen)
        putString("userType", attributes.userType)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
