/*
 * Records a paused test with eleven values, written once into a Bundle at construction and again
 * into a parameter map on every getParams call. Unlike the sibling events that delegate to
 * buildParams, this one fills the map directly inside getParams. Both Firebase and WebEngage are
 * enabled.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.TestPausedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class TestPausedEvent(testPausedAttributes: TestPausedAttributes) : AnalyticsEvent() {
    private var attributes: TestPausedAttributes = TestPausedAttributes()
    private var bundle: Bundle = Bundle()
    private val eventName = "test_paused"
    init {
        // The passed attributes must replace the default before the bundle block runs; otherwise
        // the bundle would hold the default instance's values.
        this.attributes = testPausedAttributes
        bundle = bundle.apply {
            putString("entityID", attributes.entityID)
            putString("entityName", attributes.entityName)
            putString("target", attributes.target)
            putString("screen", attributes.screen)
            putString("category", attributes.category)
            putString("tabName", attributes.tabName)
            putString("clickText", attributes.clickText)
            putString("type", attributes.type)
            // attemptNo is the only non-string value and is stored with putInt, so a Bundle reader
            // must use getInt for it.
            putInt("attemptNo", attributes.attemptNo)
            putString("productType", attributes.productType)
            putString("userType", attributes.userType)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getParams(): HashMap<String, Any> {
        // A new map is built on each call, with the same eleven key names as the bundle, so both
        // providers see matching fields.
        this.map = HashMap<String, Any>()
        addParam("entityID", attributes.entityID)
        addParam("entityName", attributes.entityName)
        addParam("target", attributes.target)
        addParam("screen", attributes.screen)
        addParam("category", attributes.category)
        addParam("tabName", attributes.tabName)
        addParam("clickText", attributes.clickText)
        addParam("type", attributes.type)
        addParam("attemptNo", attributes.attemptNo)
        addParam("productType", attributes.productType)
        addParam("userType", attributes.userType)
        return this.map as HashMap<String, Any>
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        // A null provider, or any provider other than these two, gives false.
        return provider == Provider.FIREBASE || provider == Provider.WEB_ENGAGE
    }

    companion object
}
