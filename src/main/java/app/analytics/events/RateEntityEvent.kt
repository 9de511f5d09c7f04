/*
 * Reports an entity rating for MIX_PANEL, FB and FIREBASE with five module fields. The Bundle is
 * filled once at construction. getStringMap and getTypedParamMap each call buildParamMap, which
 * rebuilds `map` with the same five keys, so both return a fresh map on every call.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.RateEventAttributes

class RateEntityEvent (private var eventAttributes: RateEventAttributes) : AnalyticsEvent3(){

    private var bundle : Bundle = Bundle()

    init {
        bundle.putString("moduleID" , eventAttributes.moduleId)
        bundle.putString("moduleType", eventAttributes.moduleType)
        bundle.putString("moduleName", eventAttributes.moduleName)
        bundle.putString("module",  eventAttributes.module)
        bundle.putString("screen", eventAttributes.screen)
    }

    override fun getEventName(): String {
        return "entity_rating_added"
    }

    override fun getBundle(): Bundle? {
        return bundle
    }

    override fun getBundleForFB(): Bundle? {
        return super.getBundleForFB()
    }

    override fun buildParamMap(): HashMap<*, *>? {
        map = HashMap<String, Any>()
        put("moduleID", eventAttributes.moduleId)
        put("moduleType", eventAttributes.moduleType)
        put("moduleName", eventAttributes.moduleName)
        put("module",  eventAttributes.module)
        put("screen", eventAttributes.screen)
        return map
    }


    /**
     * Both map getters return the map built by this call, so a caller holding an earlier result
     * keeps its own separate map.
     */
    override fun getStringMap(): HashMap<String?, Any?> {
        return buildParamMap() as HashMap<String?, Any?>
    }

    override fun getTypedParamMap(): HashMap<String?, Any?> {
        return buildParamMap() as HashMap<String?, Any?>
    }

    /**
     * Gives true for MIX_PANEL, FB and FIREBASE only; WEB_ENGAGE, any other provider and null give
     * false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider != AnalyticsTracker.Provider.WEB_ENGAGE &&
                (provider == AnalyticsTracker.Provider.MIX_PANEL||
                        provider == AnalyticsTracker.Provider.FB ||
                        provider == AnalyticsTracker.Provider.FIREBASE)

    }

    companion object
}
