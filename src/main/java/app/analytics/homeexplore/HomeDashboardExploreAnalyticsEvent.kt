/*
 * Turns a popup's state into an analytics event that is sent only to Firebase. The constructor
 * fills a Bundle once. buildMap writes the same four key/value pairs into a fresh map on each
 * call, so any key change must be made in both places.
 */
package app.analytics.homeexplore

import android.os.Bundle
import app.analytics.PopupViewState
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

class HomeDashboardExploreAnalyticsEvent(
    private val homeDashboardExploreActivityEventAttributes: PopupViewState
) : AnalyticsEvent3() {
    private var attributes = PopupViewState()

    private val bundle = Bundle()


    /**
     * Field-to-key mapping: primaryText becomes category, visible becomes isPaid, secondaryText
     * becomes screen and footerText becomes productId.
     */
    init {
        attributes = homeDashboardExploreActivityEventAttributes
        bundle.putString("category", homeDashboardExploreActivityEventAttributes.primaryText)
        bundle.putBoolean("isPaid", attributes.visible)
        bundle.putString("screen", attributes.secondaryText)
        bundle.putString("productId", attributes.footerText)

    }

    override fun getBundle(): Bundle? {
        return bundle
    }

    override fun getMap(): HashMap<String?, Any?> {
        return buildMap() as HashMap<String?, Any?>
    }

    override fun buildMap(): HashMap<*,*> {
        map = HashMap()
        put("category", attributes.primaryText)
        put("isPaid", attributes.visible)
        put("screen", attributes.secondaryText)
        put("productId", attributes.footerText)
        return map
    }

    /**
     * Every other provider gets false, so it skips this event.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE
    }

    override fun eventName(): String {
        return "home_dashboard_explore_activity"
    }

    companion object
}
