/*
 * Builds a masterclass remind-me click event from an EventPropertiesBuilder, carrying ten values
 * both as a Bundle made at construction and as a parameter map rebuilt on each getParams call. The
 * screen value is not copied as it stands. In both payloads it passes through ScreenNameHelper
 * together with this event's name. Firebase and WebEngage are enabled.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.EventPropertiesBuilder
import app.analytics.screen.ScreenNameHelper
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class MasterclassRemindMeClickedEvent (private val attributes: EventPropertiesBuilder): AnalyticsEvent() {
    /**
     * eventName is declared above init, so it is already set when init passes it to
     * ScreenNameHelper. Declared below init, it would still be null at that point.
     */
    private val eventName = "masterclass_remind_me_clicked"

    private var bundle: Bundle = Bundle()

    init {
        bundle = bundle.apply {
            putString("productID", attributes.productID)
            // This is the same helper call that buildParams makes, so the screen value is derived
            // the same way in both payloads.
            putString("screen", ScreenNameHelper.getScreenNameForEventAnalytics(eventName, attributes.screen))
            putString("productName", attributes.productName)
            putString("target", attributes.target)
            putString("entityName", attributes.entityName)
            putString("entityID", attributes.entityID)
            putString("category", attributes.category)
            putString("groupTagID", attributes.groupTagID)
            putString("groupTagName", attributes.groupTagName)
            putString("goalID", attributes.goalID)

        }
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

    override fun buildParams(): HashMap<*, *>? {
        this.map = HashMap<String, Any>()
        addParam("productID", attributes.productID)
        // The helper is called again on every buildParams, while the bundle keeps the value
        // computed at construction.
        addParam("screen", ScreenNameHelper.getScreenNameForEventAnalytics(eventName, attributes.screen))
        addParam("productName", attributes.productName)
        addParam("target", attributes.target)
        addParam("entityName", attributes.entityName)
        addParam("entityID", attributes.entityID)
        addParam("category", attributes.category)
        addParam("groupTagID", attributes.groupTagID)
        addParam("groupTagName", attributes.groupTagName)
        addParam("goalID", attributes.goalID)
        return this.map
    }

    /**
     * A null provider, or any provider other than these two, gives false.
     */
    override fun isEnabledFor(provider: Provider?): Boolean {
        return if (provider == Provider.FIREBASE || provider == Provider.WEB_ENGAGE) {
            true
        } else {
            false
        }
    }


    companion object
}
