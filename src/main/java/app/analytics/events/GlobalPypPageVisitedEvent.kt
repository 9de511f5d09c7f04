/*
 * Reports a visit to the global PYP screen with one fixed screen value. The value goes into a
 * Bundle built at construction and into a map rebuilt on each getParams call, and the event is
 * tracked by FIREBASE and WEB_ENGAGE.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

class GlobalPypPageVisitedEvent : AnalyticsEvent3() {

    override fun getEventName(): String = eventName
    private val eventName: String = "global_pyp_page_visited"
    override fun getBundle(): Bundle = bundle
    private var bundle: Bundle = Bundle().apply {
        putString("screen","Global PYP Screen")
    }


    override fun getParams(): HashMap<String, Any>
        {
            map = HashMap()
            addParam("screen","Global PYP Screen")
            return map as HashMap<String, Any>
        }

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean {
        return listOf(
                AnalyticsTracker.Provider.FIREBASE,
                AnalyticsTracker.Provider.WEB_ENGAGE
        ).contains(channel)
    }

    companion object
}
