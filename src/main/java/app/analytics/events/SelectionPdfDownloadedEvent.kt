/*
 * Reports "selection_pdf_downloaded" to Firebase and WebEngage, carrying nine string values from a
 * NineValueHolder in both a Bundle and a map. The Bundle is filled once in init. getMap calls
 * buildMap, which rebuilds the map from the same holder each time. The two key lists are written
 * out separately, so they must keep the same pairing of keys to values.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.NineValueHolder
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SelectionPdfDownloadedEvent(private val attributes: NineValueHolder) : AnalyticsEvent3() {

    private var params: Bundle
    private val eventName: String = "selection_pdf_downloaded"
    init {
        params = Bundle().apply {
            // The holder's values are positional: firstValue through ninthValue go to productID
            // through superGroupID in this order. buildMap repeats the same pairing.
            putString("productID", attributes.firstValue)
            putString("productName", attributes.secondValue)
            putString("screen", attributes.thirdValue)
            putString("target", attributes.fourthValue)
            putString("targetID", attributes.fifthValue)
            putString("targetGroup", attributes.sixthValue)
            putString("targetGroupID", attributes.seventhValue)
            putString("superGroup", attributes.eighthValue)
            putString("superGroupID", attributes.ninthValue)
        }
    }

    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMap(): HashMap<String?, Any?> {
        return buildMap() as HashMap<String?, Any?>
    }

    override fun buildMap(): HashMap<*, *> {
        // A new map is assigned on each call, so repeated getMap calls return separate maps.
        binding = HashMap()

        put("productID", attributes.firstValue)
        put("productName", attributes.secondValue)
        put("screen", attributes.thirdValue)
        put("target", attributes.fourthValue)
        put("targetID", attributes.fifthValue)
        put("targetGroup", attributes.sixthValue)
        put("targetGroupID", attributes.seventhValue)
        put("superGroup", attributes.eighthValue)
        put("superGroupID", attributes.ninthValue)

        return binding
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE || channel == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
