/*
 * Builds a Firebase-only flexible_app_updated event from generic text attributes and fills its
 * Bundle once at construction. It overrides no map methods, so any map form comes from the base
 * class.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.screen.ScreenNameHelper
import app.analytics.TextEventAttributes

class FlexibleAppUpdatedEvent(
    flexibleAppUpdatedAttributes: TextEventAttributes,
) : AnalyticsEvent3() {
    private var attributes = TextEventAttributes()
    private var bundle = Bundle()
    private val eventName = "flexible_app_updated"

    init {
        attributes = flexibleAppUpdatedAttributes
        val eventBundle = Bundle()
        // The generic fields take new meanings: name carries the older version, type the newer one
        // and label the category.
        eventBundle.putString("olderVersion", attributes.name)
        eventBundle.putString("newVersion", attributes.type)
        eventBundle.putString("category", attributes.label)
        // The screen value is whatever ScreenNameHelper derives from this event's name and the
        // attributes' value field.
        eventBundle.putString(
            "screen",
            ScreenNameHelper.getScreenName("flexible_app_updated", attributes.value)
        )
        bundle = eventBundle
    }

    override fun isEnabledFor(amp: AnalyticsTracker.Provider?): Boolean {
        return amp == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    companion object
}
