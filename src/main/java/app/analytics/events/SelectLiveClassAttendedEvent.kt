/*
 * Builds a live-class event from SelectLiveClassAttendedEventAttributes as a Bundle only, copying
 * seven string fields in init. The event name comes from the constructor and falls back to
 * "select_live_class_attended" when it is null, so the same payload can be reported under
 * different event names. Only Firebase is reported as a receiving provider.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveClassAttendedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class SelectLiveClassAttendedEvent(
    selectLiveClassAttendedEventAttributes: SelectLiveClassAttendedEventAttributes,
    eventName:String?
) :
    AnalyticsEvent3() {
    private var attributes: SelectLiveClassAttendedEventAttributes =
        SelectLiveClassAttendedEventAttributes()
    /**
     * The right-hand side is the constructor parameter of the same name, which may be null;
     * getEventName handles the null case.
     */
    private val eventName = eventName
    companion object {

    }

    private var bundle: Bundle = Bundle()

    init {
        attributes = selectLiveClassAttendedEventAttributes
        bundle = Bundle()
        bundle.putString("productID", selectLiveClassAttendedEventAttributes.productID)
        bundle.putString("entityID", selectLiveClassAttendedEventAttributes.entityID)
        bundle.putString("screen", selectLiveClassAttendedEventAttributes.screen)
        bundle.putString("clickText", selectLiveClassAttendedEventAttributes.clickText)
        bundle.putString("target", selectLiveClassAttendedEventAttributes.target)
        bundle.putString("productName", selectLiveClassAttendedEventAttributes.productName)
        bundle.putString("type", selectLiveClassAttendedEventAttributes.type)
    }


    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        // For example, a null name gives "select_live_class_attended", while any non-null string
        // is used exactly as passed in.
        return eventName?:"select_live_class_attended"
    }


    override fun isEnabledFor(provider: Provider?): Boolean {
        return when (provider) {
            Provider.FIREBASE -> true
            else -> false
        }
    }

}
