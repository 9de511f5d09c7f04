package app.analytics.events

import android.os.Bundle
import app.analytics.SelectQuizStartedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

/**
 * Implementation of [AnalyticsEvent] to log an event for select quiz started
 * @property attributes is the data holder class/attributes which maintains to log an event
 */

class SelectQuizStartedEvent(selectQuizStartedAttributes: SelectQuizStartedAttributes) :
        AnalyticsEvent() {

    /**
     * Firebase is the only supported provider, so the bundle is the only payload this event sends;
     * no map override exists.
     */
    private var attributes: SelectQuizStartedAttributes = SelectQuizStartedAttributes()
    private var bundle: Bundle = Bundle()

    override fun getEventName(): String
        = "select_quiz_started"

    init {
        attributes = selectQuizStartedAttributes
        // The bundle is built once, at construction. Changing the attributes object afterwards
        // does not change what gets logged.
        bundle = Bundle().apply {
            putString("entityID", selectQuizStartedAttributes.entityId)
            putString("productID", selectQuizStartedAttributes.productId)
            putString("type", selectQuizStartedAttributes.type)
            putString("screen", selectQuizStartedAttributes.screen)
            putString("clickText", selectQuizStartedAttributes.clickText)
            putString("productName", selectQuizStartedAttributes.productName)
            putString("target", selectQuizStartedAttributes.target)
            putString("entityName", selectQuizStartedAttributes.entityName)
            // Nine string keys; any null value is still put into the bundle under its key.
            putString("tabName", selectQuizStartedAttributes.tabName)
        }
    }

    /**
     * supportsProvider method checks for post event to the [Provider] [Provider.FIREBASE]
     * @return [true] if attributes is on the [Provider.FIREBASE], [false] otherwise
     */
    override fun supportsProvider(provider: Provider?): Boolean {
        return when (provider) {
            Provider.FIREBASE -> true
            else -> false
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    companion object
}
