/*
 * Reports a custom form action to Firebase only. The five generic slots of an AttributeBagFive are
 * copied, in order, into the screen, entityID, entityName, type and category keys of a Bundle
 * built once at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.AttributeBagFive
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class CustomFormActionEvent(private val attributes: AttributeBagFive) : AnalyticsEvent() {
    private val eventName = "custom_form_action"
    private val bundle = Bundle().apply {
        putString("screen", attributes.slotA)
        putString("entityID", attributes.slotB)
        putString("entityName", attributes.slotC)
        putString("type", attributes.slotD)
        putString("category", attributes.slotE)
    }

    override fun getBundle(): Bundle = bundle
    override fun getEventName(): String = eventName
    override fun supportsChannel(channel: Provider): Boolean = channel == Provider.FIREBASE

    companion object
}
