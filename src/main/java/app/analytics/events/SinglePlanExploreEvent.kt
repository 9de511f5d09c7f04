/*
 * Builds the "single_planPage_explore_activity" event from
 * SinglePlanPageExploreActivityEventAttributes, carrying userType, screenName, category, clickText
 * and referrer under keys of the same names. The Bundle is filled once in init, while getMap calls
 * buildMap to make a fresh map each time. WebEngage and Firebase are the providers that receive
 * it.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SinglePlanPageExploreActivityEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class SinglePlanExploreEvent(
    attributes: SinglePlanPageExploreActivityEventAttributes
) : AnalyticsEvent3() {
    private val attributes: SinglePlanPageExploreActivityEventAttributes
    private var bundle: Bundle = Bundle()
    private val eventName="single_planPage_explore_activity"

    companion object {
    }


    init {
        // The this. prefix is needed because the constructor parameter has the same name as the
        // property; without it, the left side would mean the read-only parameter and the code
        // would not compile.
        this.attributes = attributes
        bundle = Bundle()
        bundle.putString("userType", attributes.userType)
        bundle.putString("screenName", attributes.screenName)
        bundle.putString("category", attributes.category)
        bundle.putString("clickText", attributes.clickText)
        bundle.putString("referrer", attributes.referrer)
    }

    override fun getBundle(): Bundle {
       return bundle
    }

    override fun getEventName(): String {
       return eventName
        }

    override fun getMap(): java.util.HashMap<String, Any?> {
        return buildMap() as HashMap<String, Any?>
    }

    override fun buildMap(): HashMap<*, *> {
        // This uses the map field, which is replaced with a new HashMap on each call before the
        // five put calls.
        map = HashMap()
        put("userType",attributes.userType)
        put("screenName",attributes.screenName)
        put("category",attributes.category)
        put("clickText",attributes.clickText)
        put("referrer",attributes.referrer)
        return map
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return when (provider) {
            Provider.FIREBASE -> true
            Provider.WEB_ENGAGE -> true
            else -> false
        }
    }

}
