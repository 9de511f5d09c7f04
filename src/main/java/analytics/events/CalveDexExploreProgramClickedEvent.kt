/*
 * Records a click on the explore-program entry under the name
 * "skill_academy_explore_program_clicked", sent only to Firebase and WebEngage. The secondary
 * constructor copies six fields into a Bundle once, while buildParams rebuilds a map with the same
 * six keys from the stored attributes whenever getParams asks.
 */
package analytics.events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import analytics.events2.CalveDexExploreProgramClickedAttributes

class CalveDexExploreProgramClickedEvent: AnalyticsEvent3 {
    private val eventName: String = "skill_academy_explore_program_clicked"
    private var attributes: CalveDexExploreProgramClickedAttributes = CalveDexExploreProgramClickedAttributes()
    /**
     * Initialized here because property initializers run before the constructor body, which then
     * replaces it with a filled Bundle.
     */
    private var bundle: Bundle = Bundle ()

    constructor(attributes: CalveDexExploreProgramClickedAttributes) {
        this.attributes = attributes
        bundle = Bundle()
        // The key is spelled "productID" here and in buildParams, so both outputs agree even
        // though the attribute is productId.
        bundle.putString("productID", attributes.productId)
        bundle.putString("productName", attributes.productName)
        bundle.putString("entityId", attributes.entityId)
        bundle.putString("entityName", attributes.entityName)
        bundle.putString("screen", attributes.screen)
        bundle.putString("category", attributes.category)
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()

        put ("productID",  attributes.productId)
        put ("productName",  attributes.productName)
        put ("entityId",  attributes.entityId)
        put ("entityName",  attributes.entityName)
        put ("screen",  attributes.screen)
        put ("category",  attributes.category)

        return map
    }

    override fun isPlatformSupported(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
