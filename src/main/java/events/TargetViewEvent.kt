package events

import android.os.Bundle
import app.analytics.BillingAddress
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A course page viewed with its targets; sent to Firebase as "target_view". The course page fills
 * the plain [BillingAddress] holder: region the course name, addressLine2 the course id, postalCode
 * the screen, countryCode the page type, street the target titles and city the target ids.
 */
class TargetViewEvent(private val attributes: BillingAddress) : AnalyticsEvent3() {

    override fun getEventName(): String = "target_view"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productName", attributes.region)
        putString("productID", attributes.addressLine2)
        putString("screen", attributes.postalCode)
        putString("type", attributes.countryCode)
        putString("target", attributes.street)
        putString("targetID", attributes.city)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
