/*
 * Records a placement guide download with product ID, screen, product name and category, for
 * WebEngage and Firebase only. init fills the Bundle once from the constructor argument, while
 * getParams and buildParams each build an identical four-key map on their own rather than sharing
 * code, so keeping the two in step means editing both.
 */
package analytics.events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventattributes.PlacementGuideDownloadedEventAttributes

class PlacementGuideDownloadedEvent(attributes: PlacementGuideDownloadedEventAttributes) : AnalyticsEvent3() {
    private val eventName: String = "placement_guide_downloaded"
    private var attributes: PlacementGuideDownloadedEventAttributes = PlacementGuideDownloadedEventAttributes()
    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * Reads the stored property, not the constructor argument, since constructor parameters are
     * not visible inside member functions.
     */
    override fun getParams(): HashMap<String, Any> {
        map = HashMap()
        put("productID", attributes.productId)
        put("screen", attributes.screen)
        put("productName", attributes.productName)
        put("category", attributes.category)
        return map as HashMap<String, Any>
    }

    override fun isPlatformSupported(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE || provider == AnalyticsTracker.Provider.FIREBASE
    }

    public override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        put("productID", attributes.productId)
        put("screen", attributes.screen)
        put("productName", attributes.productName)
        put("category", attributes.category)
        return map
    }

    init {
        // this. is needed because the constructor parameter of the same name shadows the property
        // inside init.
        this.attributes = attributes
        bundle = Bundle()
        bundle.putString("productID", attributes.productId)
        bundle.putString("screen", attributes.screen)
        bundle.putString("productName", attributes.productName)
        bundle.putString("category", attributes.category)
    }

    companion object
}
