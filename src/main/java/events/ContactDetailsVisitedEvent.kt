package events

import android.os.Bundle
import app.analytics.AddressInfo
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * An event in the contact-details shape under the name the caller gives: the seven fields of
 * [AddressInfo], whatever the caller put in them (goal pages put the goal id and name there).
 */
class ContactDetailsVisitedEvent(
    private val name: String,
    private val info: AddressInfo
) : AnalyticsEvent3() {

    override fun getEventName(): String = name

    override fun getBundle(): Bundle = Bundle().apply {
        putString("firstName", info.firstName)
        putString("lastName", info.lastName)
        putString("phoneNumber", info.phoneNumber)
        putString("address", info.address)
        putString("zipCode", info.zipCode)
        putBoolean("isVerified", info.isVerified)
        putString("country", info.country)
    }

    override fun buildMap(): HashMap<*, *> {
        map = HashMap()
        addAttribute("firstName", info.firstName)
        addAttribute("lastName", info.lastName)
        addAttribute("phoneNumber", info.phoneNumber)
        addAttribute("address", info.address)
        addAttribute("zipCode", info.zipCode)
        addAttribute("isVerified", info.isVerified)
        addAttribute("country", info.country)
        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
