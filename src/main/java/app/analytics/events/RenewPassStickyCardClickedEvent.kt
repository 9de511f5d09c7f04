/*
 * Sends a renew_pass_sticky_card_clicked event to WebEngage and Firebase carrying only the screen
 * and state attributes. The Bundle is built once at construction. buildMap rereads the stored
 * attributes on each call, and both use the same two keys.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.RenewPassStickyCardEventAttributes

class RenewPassStickyCardClickedEvent(
    private val attributes: RenewPassStickyCardEventAttributes
) : AnalyticsEvent3() {
    private var bundle: Bundle = Bundle()

    init {

        val eventBundle = Bundle()
        eventBundle.putString("screen", attributes.screen)
        eventBundle.putString("state", attributes.state)
        bundle = eventBundle



    }




    override fun isEnabledFor(amp: AnalyticsTracker.Provider?): Boolean {
        return amp == AnalyticsTracker.Provider.WEB_ENGAGE ||
                amp == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getBundle(): Bundle {
        return bundle
    }





    override fun getEventName(): String {

        return "renew_pass_sticky_card_clicked"

    }

    override fun getMap(): HashMap<String, Any> {

        return buildMap() as HashMap<String, Any>
    }

    override fun buildMap(): HashMap<*, *> {

        // Replacing the map first means a second call does not keep stale entries.
        map = HashMap()

        addAttribute("screen", attributes.screen)
        addAttribute("state", attributes.state)


        return map
    }

    companion object
}
