/*
 * Describes activity on the masterclass video tab from a CourseTabState, under a fixed event name,
 * for WEB_ENGAGE and FIREBASE. The same nine key/field pairs are written twice: once into a Bundle
 * at construction, and again into `map` each time buildParamMap runs, which getStringMap also
 * calls.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.CourseTabState
import com.dornerio.tbapp.analytics.AnalyticsTracker

class MasterclassVideoTabEvent(private val attributes: CourseTabState):AnalyticsEvent3() {
    private var bundle : Bundle = Bundle()
    private val eventName = "masterclass_video_tab_activity"
    /**
     * Each key here pairs with the CourseTabState field beside it, e.g. entityID takes title and
     * productID takes header. buildParamMap uses the same pairs, so a change to one list has to be
     * made in the other as well.
     */
    init {
        bundle.apply {
            putString("entityID", attributes.title)
            putString("productID", attributes.header)
            putString("entityName", attributes.imageUrl)
            putString("productName", attributes.description)
            // category and type carry the `name` of action and tab, not the objects themselves.
            putString("category", attributes.action.name)
            putString("label", attributes.subtitle)
            putString("type", attributes.tab.name)
            putString("groupTagID", attributes.footer)
            putString("groupTagName", attributes.buttonText)
        }
    }
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getStringMap(): HashMap<String, Any> {
        return buildParamMap() as HashMap<String, Any>
    }

    override fun buildParamMap(): HashMap<*, *> {
        map = HashMap()
        put("entityID", attributes.title)
        put("productID", attributes.header)
        put("entityName", attributes.imageUrl)
        put("productName", attributes.description)
        put("category", attributes.action.name)
        put("label", attributes.subtitle)
        put("type", attributes.tab.name)
        put("groupTagID", attributes.footer)
        put("groupTagName", attributes.buttonText)
        return map
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider){
            AnalyticsTracker.Provider.WEB_ENGAGE, AnalyticsTracker.Provider.FIREBASE-> {
               true
            }
            else -> {
                  false
            }
        }
    }

    companion object
}
