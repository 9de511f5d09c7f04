/*
 * Reports a story load failure to Firebase only, built from a RequestMeta.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.RequestMeta
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class StoryLoadFailedEvent(private val attributes: RequestMeta) : AnalyticsEvent() {
    private val bundle = Bundle().apply {
        // The screen key carries requestType, and the error key carries requestId.
        putString("screen", attributes.requestType)
        putString("error", attributes.requestId)
    }

    override fun getBundle(): Bundle = bundle
    override fun supportsChannel(channel: Provider): Boolean = channel == Provider.FIREBASE

    override fun getEventName(): String = "story_load_failed"

    companion object
}
