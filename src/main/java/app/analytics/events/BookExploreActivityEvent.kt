/*
 * Turns book-explore attributes into the "book_explore_activity" event in two forms. A Bundle is
 * filled once at construction, and a HashMap is rebuilt from the same attributes on each getMap
 * call. Both forms use the same six keys, so a key added to one must be added to the other.
 * isEnabledFor limits the event to the Firebase and WebEngage providers.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.BookExploreActivityEventAttributes

class BookExploreActivityEvent(private val attributes: BookExploreActivityEventAttributes) : AnalyticsEvent3() {

    /**
     * Filled only in init. getBundle returns this same instance on every call, so any edit a
     * caller makes to it stays for later callers.
     */
    private val params: Bundle = Bundle()
    private val eventName: String = "book_explore_activity"

    init {
        params.putString("category", attributes.category)
        params.putString("screen", attributes.screen)
        params.putString("userType", attributes.userType)
        params.putString("superGroup", attributes.superGroup)
        params.putString("clickText", attributes.clickText)
        params.putString("productID", attributes.productID)
    }

    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMap(): HashMap<String, Any> {
        // A new HashMap is assigned on each call, so the returned map carries nothing over from an
        // earlier getMap call.
        binding = HashMap()

        put("category", attributes.category)
        put("screen", attributes.screen)
        put("userType", attributes.userType)
        put("superGroup", attributes.superGroup)
        put("clickText", attributes.clickText)
        put("productID", attributes.productID)

        return binding as HashMap<String, Any>
    }


    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE || channel == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
