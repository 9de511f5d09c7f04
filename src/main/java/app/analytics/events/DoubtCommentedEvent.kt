/*
 * Reports a comment on a doubt as doubt_commented, to Firebase only; subject, type and doubt ID go
 * in as strings, all read from the attributes once at construction.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

class DoubtCommentedEvent(private val doubtCommentedEventAttributes: DoubtsAttributes): AnalyticsEvent(){

    override fun getEventName() = "doubt_commented"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when(provider) {
        AnalyticsTracker.Provider.FIREBASE -> true
        else -> false
    }

    private val bundle = Bundle().apply {
        putString("subject", doubtCommentedEventAttributes.getSubject())
        putString("type", doubtCommentedEventAttributes.getType())
        putString("doubtID", doubtCommentedEventAttributes.getDoubtID())
        // Stored with putBoolean, so hasImage stays a boolean in the Bundle rather than text.
        putBoolean("hasImage", doubtCommentedEventAttributes.getHasImage())
    }

    override fun getBundle(): Bundle {
        return bundle
    }
}
