/*
 * Reports a three_dots_option_clicked event carrying the category, chosen item, entity id and
 * name, and screen as five string params, for the Firebase and WebEngage providers.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventattributes.ThreeDotsOptionAttributes

/** An entry of a goal page's three-dots menu was opened. */
class ThreeDotsOptionClickedEvent(
    private val attributes: ThreeDotsOptionAttributes
) : AnalyticsEvent() {

    override fun getEventName(): String = "three_dots_option_clicked"

    /**
     * A new Bundle is filled from buildParams on every call, so the bundle and the params map
     * never disagree.
     */
    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * category comes from eventCategory and screen from screenName.
     */
    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "category" to attributes.eventCategory,
        "itemClicked" to attributes.itemClicked,
        "entityId" to attributes.entityId,
        "entityName" to attributes.entityName,
        "screen" to attributes.screenName
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
