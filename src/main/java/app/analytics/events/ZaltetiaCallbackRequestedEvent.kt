/*
 * Describes a callback request as "zaltetia_callback_requested" for Branch and Firebase, taking
 * its four values from a QuadValueHolder. The holder's slots map to keys by position: first to
 * goalID, second to goalName, third to screen and fourth to category. These values go into the
 * Bundle once at construction and into the inherited paramMap on every getParams call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.QuadValueHolder
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ZaltetiaCallbackRequestedEvent(
    callbackRequestedEventAttributes: QuadValueHolder
) : AnalyticsEvent3() {

    private val eventName = "zaltetia_callback_requested"
    private var attributes = QuadValueHolder()
    private var bundle = Bundle()

    init {
        this.attributes = callbackRequestedEventAttributes

        bundle.run {
            putString("goalID", attributes.firstValue)
            // The bundle lists screen before goalName, but each slot maps to the same key as in
            // getParams, so only the order differs, not the content.
            putString("screen", attributes.thirdValue)
            putString("goalName", attributes.secondValue)
            putString("category", attributes.fourthValue)
        }
    }

    override fun isEventEnabled(channel: AnalyticsTracker.Provider?): Boolean =
        channel == AnalyticsTracker.Provider.BRANCH || channel == AnalyticsTracker.Provider.FIREBASE

    override fun getEventName(): String {
        return eventName
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getStringParams(): HashMap<String, Any?>? {
        return this.params as HashMap<String, Any?>
    }

    override fun getParams(): HashMap<*, *>? {
        paramMap = HashMap()

        paramMap.run {
            putParam("goalID", attributes.firstValue)
            putParam("goalName", attributes.secondValue)
            putParam("screen", attributes.thirdValue)
            putParam("category", attributes.fourthValue)
        }


        return paramMap
    }

    companion object
}
