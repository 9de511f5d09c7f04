package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * Sent when the user opens a piece of content (an article, a note...): the screen it was opened
 * from, its title, its kind and, where there is one, its id.
 */
class ContentOpenedEvent(
    screen: String?,
    contentTitle: String?,
    contentType: String?,
    contentId: String?
) : AnalyticsEvent3() {

    private val bundle = Bundle()
    private val eventName = "content_opened"

    init {
        bundle.putString("screen", screen ?: "")
        bundle.putString("contentTitle", contentTitle ?: "")
        bundle.putString("contentType", contentType ?: "")
        bundle.putString("contentID", contentId ?: "")
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getEventName(): String {
        return this.eventName
    }

    /**
     * Firebase only.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE
    }
}
