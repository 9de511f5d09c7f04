/*
 * Records a product_clicked event from click attributes and carries two different payloads. The
 * constructor fills a Bundle with nine keys. buildMap produces a separate set of eight keys, which
 * getMap, getWebEngageMap and getFirebaseMap all return. The isTracked flag limits which providers
 * receive the event. The two payloads share only the productName, productID and screen keys.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.ClickEventBuilder

class ProductClickedEvent(
    productClickedEventAttributes: ClickEventBuilder,
    isTracked: Boolean = true
) : AnalyticsEvent3() {
    private val isTrackingEnabled = isTracked
    private var attributes = ClickEventBuilder()
    private var bundle: Bundle = Bundle()

    init {
        attributes = productClickedEventAttributes
        val eventBundle = Bundle()
        eventBundle.putString(
            "screen",
            attributes.screen
        )
        eventBundle.putString(
            "productID",
            attributes.productId
        )
        eventBundle.putString(
            "productName",
            attributes.productName
        )
        // Position goes in as an Int, unlike the String values around it.
        eventBundle.putInt("position", attributes.position)
        eventBundle.putString(
            "productType",
            attributes.productType
        )
        eventBundle.putString(
            "category",
            attributes.category
        )
        eventBundle.putString(
            "clickText",
            attributes.clickText
        )
        eventBundle.putString(
            "entityID",
            attributes.entityId
        )
        eventBundle.putString(
            "entityName",
            attributes.entityName
        )
        bundle = eventBundle
    }

    // Firebase always receives the event; the other providers only when tracking is enabled.
    override fun isEnabledFor(amp: AnalyticsTracker.Provider?): Boolean {
        // For example, with isTracked false, MIX_PANEL gets false while FIREBASE still gets true.
        // BRANCH or null gets false whatever the flag.
        return if (amp == AnalyticsTracker.Provider.FIREBASE) {
            true
        } else (amp == AnalyticsTracker.Provider.WEB_ENGAGE ||
                amp == AnalyticsTracker.Provider.MIX_PANEL ||
                amp == AnalyticsTracker.Provider.FB ||
                amp == AnalyticsTracker.Provider.INTERCOM)
                && isTrackingEnabled
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "product_clicked"
    }

    /**
     * WebEngage, Firebase and plain map requests all rebuild the same map, so each call reflects
     * the attributes as they are at that moment.
     */
    override fun getWebEngageMap(): HashMap<String, Any> {
        return buildMap() as HashMap<String, Any>
    }

    override fun getFirebaseMap(): HashMap<String, Any> {
        return buildMap() as HashMap<String, Any>
    }

    override fun getMap(): HashMap<String, Any> {
        return buildMap() as HashMap<String, Any>
    }

    override fun buildMap(): HashMap<*, *> {
        map = HashMap()
        addAttribute(
            "productName",
            attributes.productName
        )
        addAttribute(
            "productID",
            attributes.productId
        )
        // The map uses different keys from the Bundle for the same sources: productType becomes
        // productCategory, category becomes list and position becomes productPosition.
        addAttribute(
            "productCategory",
            attributes.productType
        )
        addAttribute(
            "list",
            attributes.category
        )
        addAttribute(
            "productPosition",
            attributes.position
        )
        // productCost and productValue appear only in the map, while clickText and the entity
        // fields appear only in the Bundle.
        addAttribute(
            "productCost",
            attributes.productCost
        )
        addAttribute(
            "screen",
            attributes.screen
        )
        addAttribute(
            "productValue",
            attributes.productValue
        )
        return map
    }

    companion object
}
