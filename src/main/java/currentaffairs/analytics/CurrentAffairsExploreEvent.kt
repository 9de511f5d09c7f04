/*
 * Describes a tab-click analytics event whose category, click text and screen come from the given
 * TabClickData. Firebase always receives it, WebEngage receives it only for the "Saved" category,
 * and the same three fields are offered both as a Bundle and as a map.
 */
package currentaffairs.analytics

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.tabs.TabClickData
import java.util.HashMap

class CurrentAffairsExploreEvent(private val attributes: TabClickData) : AnalyticsEvent() {

    override fun getEventName(): String
        = "current_affairs_explore_activity"


    override fun isEnabledFor(providerName: AnalyticsTracker.Provider?) = when (providerName) {
        AnalyticsTracker.Provider.FIREBASE -> true
        // The match is exact and case-sensitive, so a category such as "saved" is not sent to
        // WebEngage.
        AnalyticsTracker.Provider.WEB_ENGAGE -> attributes.category == "Saved"
        else -> false
    }

    override fun getBundle(): Bundle = bundle
    /**
     * The bundle is filled once, when the event is constructed, so every getBundle call returns
     * this same instance.
     */
    private val bundle: Bundle = Bundle().apply {
        putString("category", attributes.category)
        putString("clickText", attributes.clickText)
        putString("screen", attributes.screen)
    }

    /**
     * Each call runs buildParams again, so the map is rebuilt from the attributes every time.
     */
    override fun getParamsMap(): HashMap<String, Any>?
        = buildParams() as? HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {

        map = HashMap()
        attributes.run {
            put("category", category)
            put("clickText", clickText)
            put("screen", screen)
        }
        return map
    }

    companion object

}
