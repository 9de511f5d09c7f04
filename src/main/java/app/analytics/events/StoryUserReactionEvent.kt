/*
 * Sends a story reaction to Firebase only, as "story_user_reaction", reading its values from a
 * generic ClickTrackingState. The bundle keys do not follow the field names: screen comes from
 * category, category from source, type from label, goalID from value, goalName from extra, and
 * isPaid from the boolean isEnabled. Callers must therefore fill each field with the meaning of
 * its key.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ClickTrackingState
import com.dornerio.tbapp.analytics.AnalyticsTracker

class StoryUserReactionEvent(storyUserReactionEventAttributes: ClickTrackingState) : AnalyticsEvent3() {

    private var bundle = Bundle()
    private var attributes = ClickTrackingState()

    init {
        this.attributes = storyUserReactionEventAttributes

        bundle.run {
            putString("screen", attributes.category)
            putString("category", attributes.source)
            putString("type", attributes.label)
            putString("goalID", attributes.value)
            putString("goalName", attributes.extra)
            putBoolean("isPaid", attributes.isEnabled)
        }
    }

    override fun isEventEnabled(channel: AnalyticsTracker.Provider?): Boolean =
        channel == AnalyticsTracker.Provider.FIREBASE

    override fun getEventName(): String {
        return "story_user_reaction"
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    companion object
}
