/*
 * Builds a "grab_offer_now_clicked" event for WebEngage alone, with a param map of screen, click
 * text, discount price and price taken from the attributes. There is no Bundle here. The map is
 * rebuilt on every getParams call, so it shows the attributes as they are at that moment.
 */
package app.analytics.events

import app.analytics.GrabOfferNowClickedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class GrabOfferNowClickedEvent(private val attributes: GrabOfferNowClickedAttributes) : AnalyticsEvent3() {
    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun getEventName(): String
        = "grab_offer_now_clicked"

    override fun buildParams(): HashMap<*, *> {
        with(attributes) {
            binding = HashMap()
            addParam("screen", screen)
            addParam("clickText", clickText)
            addParam("discountPrice", discountPrice)
            addParam("price", price)
            return binding
        }
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
