/*
 * Records a brochure download for Firebase, WebEngage and Branch under a fixed name. The bundle
 * built in init carries only category and screen. getParams and buildParams each rebuild the same
 * five product and goal entries from the stored attributes, so screen is the only key found in
 * both the bundle and the params.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ZaltetiaBrochureDownloadedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ZaltetiaBrochureDownloadedEvent(eventAttributres: ZaltetiaBrochureDownloadedEventAttributes) :
    AnalyticsEvent3() {

    private var eventAttributes = ZaltetiaBrochureDownloadedEventAttributes()
    private var bundle = Bundle()
    private val eventName = "zaltetia_brochure_downloaded"

    init {
        eventAttributes = eventAttributres

        val bundle = Bundle()
        bundle.putString("category", eventAttributres.category)
        bundle.putString("screen", eventAttributres.screen)
        this.bundle = bundle
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getEventName(): String {
        return this.eventName
    }

    override fun getParams(): HashMap<String, Any> {
        // getParams and buildParams put the same entries and differ only in return type. Each
        // replaces paramMap with a new map, so a map returned by one call is not the one filled by
        // the next.
        paramMap = HashMap()
        val attributes = mapOf(
            "productID" to eventAttributes.productId,
            "productName" to eventAttributes.productName,
            "screen" to eventAttributes.screen,
            "goalID" to eventAttributes.goalId,
            "goalName" to eventAttributes.goalName
        )
        for ((key, value) in attributes) {
            putToParams(key, value)
        }
        return paramMap as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        paramMap = HashMap()
        val attributes = mapOf(
            "productID" to eventAttributes.productId,
            "productName" to eventAttributes.productName,
            "screen" to eventAttributes.screen,
            "goalID" to eventAttributes.goalId,
            "goalName" to eventAttributes.goalName
        )
        for ((key, value) in attributes) {
            putToParams(key, value)
        }
        return paramMap
    }

    /**
     * A null or any other provider gives false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return (
            provider == AnalyticsTracker.Provider.FIREBASE ||
                provider == AnalyticsTracker.Provider.WEB_ENGAGE ||
                provider == AnalyticsTracker.Provider.BRANCH
            )
    }
    companion object
}
