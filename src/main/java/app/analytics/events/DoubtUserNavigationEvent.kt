/*
 * Records doubt-section navigation for Firebase only. The category, type, view count and watch
 * time of DoubtUserNavigationAttributes are copied into a Bundle when the event is constructed,
 * and this class builds no attribute map.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.DoubtUserNavigationAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class DoubtUserNavigationEvent(doubtUserNavigationEventAttributes: DoubtUserNavigationAttributes) : AnalyticsEvent2() {

    override fun getEventName(): String = eventName
    private val eventName: String = "doubt_user_navigation"
    private var attributes: DoubtUserNavigationAttributes = DoubtUserNavigationAttributes()
    private var bundle: Bundle = Bundle()

    init {
        this.attributes = doubtUserNavigationEventAttributes
        bundle.putString("category", doubtUserNavigationEventAttributes.category)
        bundle.putString("type", doubtUserNavigationEventAttributes.type)
        // viewCount is stored as an Int and watchTime as a Long, so the receiving side sees
        // numeric values rather than strings.
        bundle.putInt("viewCount", doubtUserNavigationEventAttributes.viewCount)
        bundle.putLong("watchTime", doubtUserNavigationEventAttributes.watchTime)
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {

        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE,
            -> true
            else -> false
        }
    }

    companion object
}
