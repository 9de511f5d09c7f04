/*
 * Builds the "masterclass_screenshot_captured" event from MasterclassScreenshotCapturedAttributes
 * in two forms: a Bundle filled once in init, and a map rebuilt by buildMap on each getMap call.
 * Both forms carry the same ten fields under the same keys. In both, the screen value comes from
 * ScreenNameHelper, which is given the event name and the raw screen. The event is reported as
 * enabled for WebEngage and Firebase and no other provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.MasterclassScreenshotCapturedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import app.analytics.screen.ScreenNameHelper

class MasterclassScreenshotEvent(
    masterclassScreenshotCapturedAttributes: MasterclassScreenshotCapturedAttributes
) : AnalyticsEvent3() {
    private var attributes: MasterclassScreenshotCapturedAttributes = MasterclassScreenshotCapturedAttributes()
    companion object {
        // As a compile-time constant in the companion, this is ready for init and buildMap without
        // depending on instance state.
        private const val eventName = "masterclass_screenshot_captured"
    }

    private var bundle: Bundle = Bundle()

    init {
        attributes = masterclassScreenshotCapturedAttributes
        bundle = Bundle()
        bundle.putString("entityID", attributes.entityId)
        bundle.putString("productID", attributes.productId)
        bundle.putString("label", attributes.label)
        bundle.putString("screen", ScreenNameHelper.getScreenName(eventName, attributes.screen))
        bundle.putString("timeStamp", attributes.timeStamp)
        bundle.putString("productName", attributes.productName)
        bundle.putString("target", attributes.target)
        bundle.putString("entityName", attributes.entityName)
        bundle.putString("groupTagID", attributes.groupTagId)
        bundle.putString("groupTagName", attributes.groupTagName)
    }

    override fun getMap(): java.util.HashMap<String, Any?> {
        return buildMap() as java.util.HashMap<String, Any?>
    }

    override fun buildMap(): HashMap<*, *> {
        // This class fills the map field, not paramMap. The field is replaced with a new HashMap
        // before the ten put calls, and that field is what is returned.
        map = HashMap()
        put("productID", attributes.productId)
        put("screen", ScreenNameHelper.getScreenName(eventName, attributes.screen))
        put("target", attributes.target)
        put("entityID", attributes.entityId)
        put("productName", attributes.productName)
        put("label", attributes.label)
        put("timeStamp", attributes.timeStamp)
        put("entityName", attributes.entityName)
        put("groupTagID", attributes.groupTagId)
        put("groupTagName", attributes.groupTagName)
        return map
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return when (provider) {
            Provider.WEB_ENGAGE -> true
            Provider.FIREBASE -> true
            else -> false
        }
    }

}
