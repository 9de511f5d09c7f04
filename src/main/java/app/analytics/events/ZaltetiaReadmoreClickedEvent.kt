/*
 * Builds the "zaltetia_readmore_clicked" event from a HeaderTextState as a map. buildMap, reached
 * through getMap, puts title, subtitle and caption into a new paramMap on each call, under the
 * keys screen, productID and productName. Only WebEngage is reported as a receiving provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.HeaderTextState
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class ZaltetiaReadmoreClickedEvent(
   private var attributes:HeaderTextState
) :
    AnalyticsEvent3() {
    companion object {
        private const val eventName="zaltetia_readmore_clicked"
    }

    /**
     * Nothing in this class adds entries to this Bundle, so getBundle returns it empty.
     */
    private var bundle: Bundle = Bundle();

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMap(): java.util.HashMap<String, Any?> {
        return buildMap() as HashMap<String, Any?>
    }

    override fun buildMap(): HashMap<*, *> {
        paramMap = HashMap()
        put("screen", attributes.title)
        put("productID", attributes.subtitle)
        put("productName", attributes.caption)

        return paramMap
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return when (provider) {
            Provider.WEB_ENGAGE -> true
            else -> false
        }
    }

}
