package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.IndividualBookExploreActivityEventAttributes

/**
 * An activity on a single book's page (a coupon applied, details toggled, a pdf viewed, ...): the
 * category names what was done. The bundle is filled once in init, while getMap rebuilds its map
 * on every call from the same attributes.
 */
class CouponAppliedEvent(private val attributes: IndividualBookExploreActivityEventAttributes) : AnalyticsEvent3() {

    private val params: Bundle = Bundle()
    private val eventName: String = "individual_book_explore_activity"

    init {
        params.putString("category", attributes.category)
        params.putString("productTitle", attributes.productTitle)
        params.putString("userType", attributes.userType)
        params.putString("screen", attributes.screen)
        params.putString("productID", attributes.productId)
    }

    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMap(): HashMap<String, Any> {
        binding = HashMap()

        put("category", attributes.category)
        put("productTitle", attributes.productTitle)
        put("userType", attributes.userType)
        put("screen", attributes.screen)
        put("productID", attributes.productId)

        return binding as HashMap<String, Any>
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE || channel == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
