/*
 * Turns an ImpressionTrackingState into a Firebase-only event named story_user_activity. init
 * copies five strings and one flag into a bundle once, and getBundle hands back that same bundle.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ImpressionTrackingState
import com.dornerio.tbapp.analytics.AnalyticsTracker

class StoryEvent(storyUserActivityEventAttributes: ImpressionTrackingState) : AnalyticsEvent3() {

    private var attributes = ImpressionTrackingState()
    private var bundle: Bundle

    init {
        attributes = storyUserActivityEventAttributes

        val bundle = Bundle()
        // Keys and source fields do not match by name: category goes under screen, source under
        // category, label under type, value under goalID and extra under goalName.
        bundle.putString("screen", storyUserActivityEventAttributes.category)
        bundle.putString("category", storyUserActivityEventAttributes.source)
        bundle.putString("type", storyUserActivityEventAttributes.label)
        bundle.putString("goalID", storyUserActivityEventAttributes.value)
        bundle.putString("goalName", storyUserActivityEventAttributes.extra)
        bundle.putBoolean("isPaid", storyUserActivityEventAttributes.isEnabled)
        this.bundle = bundle
    }



    override fun getBundle(): Bundle {
        return bundle
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getEventName(): String {
        return "story_user_activity"
    }

    companion object
}
