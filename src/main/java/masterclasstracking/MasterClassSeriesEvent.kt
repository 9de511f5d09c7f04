/*
 * Turns MasterClassSeriesEventAttributes into the masterclass_series analytics event, which goes
 * to WebEngage and Firebase only. The Bundle and the params map carry the same six keys. seriesId
 * and seriesName are sent under the keys productID and productName.
 */
package masterclasstracking

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import masterclassevents.MasterClassSeriesEventAttributes

/** Analytics event MasterClassSeries: an action on a masterclass series (its id and name, the group tag, screen and category). */
class MasterClassSeriesEvent(
    private val attributes: MasterClassSeriesEventAttributes
) : AnalyticsEvent3() {
    companion object;

    override fun getEventName(): String = "masterclass_series"

    /**
     * The bundle is filled once, at construction. Later changes to the attributes' var fields
     * reach buildParams but not the bundle.
     */
    private val bundle = Bundle().apply {
        putString("productID", attributes.seriesId)
        putString("productName", attributes.seriesName)
        putString("groupTagID", attributes.groupTagId)
        putString("groupTagName", attributes.groupTagName)
        putString("screen", attributes.screen)
        putString("category", attributes.category)
    }

    override fun getBundle(): Bundle = bundle

    override fun getParams(): HashMap<String, Any>? {
        return buildParams() as? HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        // The base class's map is replaced before the six addParam calls, so each call starts from
        // an empty map.
        map = HashMap()
        addParam("productID", attributes.seriesId)
        addParam("productName", attributes.seriesName)
        addParam("groupTagID", attributes.groupTagId)
        addParam("groupTagName", attributes.groupTagName)
        addParam("screen", attributes.screen)
        addParam("category", attributes.category)
        return map
    }

    /**
     * Every other provider falls to else and does not track this event.
     */
    override fun isTrackedBy(provider: Provider): Boolean = when (provider) {
        Provider.WEB_ENGAGE -> true
        Provider.FIREBASE -> true
        else -> false
    }
}
