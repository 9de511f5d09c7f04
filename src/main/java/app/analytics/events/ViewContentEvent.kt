/*
 * Wraps an EventPayloadBuilder as the Branch standard VIEW_ITEM event, named "VIEW_ITEM" after the
 * enum constant, and sends it only to the Branch provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.EventPayloadBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker
import io.branch.referral.util.BRANCH_STANDARD_EVENT as EventType

class ViewContentEvent(viewContentEventAttributes: EventPayloadBuilder) : AnalyticsEvent3() {

    private var items: ArrayList<Any> = ArrayList()
    var attributes: EventPayloadBuilder = EventPayloadBuilder()
        private set

    init {
        attributes = viewContentEventAttributes
        // This keeps the builder's own items list, not a copy.
        items = viewContentEventAttributes.items
    }

    override fun getBundleForFB(): Bundle {
        val bundle = super.getBundleForFB()
        return bundle
    }

    override fun getEventName(): String = EventType.VIEW_ITEM.name

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        // Any other provider, or null, gives false.
        return provider == AnalyticsTracker.Provider.BRANCH
    }

}
