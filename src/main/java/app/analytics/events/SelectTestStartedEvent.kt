/*
 * Reports "select_test_started" to Firebase alone from an EventData. A second constructor accepts
 * SelectTestStartedAttributes and converts them with toEventData first. Eight EventData fields
 * fill the Bundle once, at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.EventData
import attributes.SelectTestStartedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SelectTestStartedEvent(private val attributes: EventData) : AnalyticsEvent3() {

    /** The same event from the test attempt screen's attributes. */
    constructor(attributes: SelectTestStartedAttributes) : this(attributes.toEventData())

    override fun getEventName(): String
        = "select_test_started"

    override fun getBundle(): Bundle = bundle
    /**
     * Keys do not follow field names. For example, eventCategory goes under "entityID", eventName
     * under "productID" and userId under "entityName". Check both sides when editing a mapping.
     */
    private val bundle: Bundle = with(attributes) {
        Bundle().apply {
            putString("entityID", eventCategory)
            putString("productID", eventName)
            putString("type", eventValue)
            putString("screen", eventLabel)
            putString("clickText", sessionToken)
            putString("productName", deviceType)
            putString("target", osName)
            putString("entityName", userId)
        }
    }
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = provider == AnalyticsTracker.Provider.FIREBASE

}
