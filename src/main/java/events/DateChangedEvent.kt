package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.DateEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The news cards moved to another serve date, or the screen was left (trigger), with the card then shown. */
class DateChangedEvent(private val attributes: DateEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "current_affairs_date_changed"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("servesOn", attributes.servesOn)
        putString("title", attributes.title)
        putString("position", attributes.position)
        putString("section", attributes.section)
        putString("language", attributes.language)
        putString("trigger", attributes.trigger?.name ?: "")
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
