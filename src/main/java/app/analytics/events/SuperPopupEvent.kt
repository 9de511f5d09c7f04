/*
 * Emits three popup events that share one payload and differ only in name, chosen from the
 * EventType passed in. The attributes are copied into a Bundle at construction and into a fresh
 * map on every buildParams call. The event reports Firebase and WebEngage as enabled.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SuperPopupEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import java.util.HashMap

class SuperPopupEvent(
    attributes: SuperPopupEventAttributes,
    private val eventType : EventType) : AnalyticsEvent() {
    companion object {
        enum class EventType {
            POPUP_VIEWED,
            POPUP_CLOSED,
            POPUP_CLICKED
        }
    }

    private var attributes: SuperPopupEventAttributes = SuperPopupEventAttributes()
    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle? = bundle

    /**
     * The when is exhaustive over EventType, so it needs no else branch, and adding a constant
     * will not compile until a name is given here. For example, POPUP_CLOSED yields
     * "super_popup_closed".
     */
    override fun getEventName() =  when(eventType){
        EventType.POPUP_VIEWED -> "super_popup_viewed"
        EventType.POPUP_CLOSED -> "super_popup_closed"
        EventType.POPUP_CLICKED -> "super_popup_clicked"
    }

    override fun getWebEngageParams(): HashMap<String?, Any?> {
        return buildParams() as HashMap<String?, Any?>
    }

    override fun isEnabledFor(channel: Provider?): Boolean {
        return channel == Provider.WEB_ENGAGE || channel == Provider.FIREBASE
    }

    /**
     * The constructor parameter shadows the property of the same name inside this block, hence the
     * explicit this when storing it.
     */
    init {
        this.attributes = attributes
        bundle = Bundle().apply {
            putString("productID", attributes.productID)
            putString("productName", attributes.productName)
            // goalID and goalName repeat productID and productName under a second pair of keys, in
            // both the bundle and the map.
            putString("goalID", attributes.productID)
            putString("goalName", attributes.productName)
            putString("screen", attributes.screen)
            putBoolean("isPaid", attributes.isPaid)
        }
    }

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("productID", attributes.productID)
        addParam("productName", attributes.productName)
        addParam("goalID", attributes.productID)
        addParam("goalName", attributes.productName)
        addParam("screen", attributes.screen)
        addParam("isPaid", attributes.isPaid)
        return map
    }
}
