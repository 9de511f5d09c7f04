/*
 * Turns a BannerTexts value into a Firebase-only custom_pageview event. init builds the bundle
 * once, with heading as category and caption as pageURL, and getBundle returns that bundle on
 * every call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.BannerTexts
import com.dornerio.tbapp.analytics.AnalyticsTracker

class GkPageViewEvent(customScreenVisitEventAttributes: BannerTexts) :
    AnalyticsEvent3() {

    private var attributes: BannerTexts = BannerTexts()
    private var bundle = Bundle()
    private val eventName = "custom_pageview"

    init {
        attributes = customScreenVisitEventAttributes

        // Built in a local and stored in the field only once complete.
        val bundle = Bundle()
        bundle.putString("category", customScreenVisitEventAttributes.heading)
        bundle.putString("pageURL", customScreenVisitEventAttributes.caption)
        // footer and badge are optional: an empty one leaves groupTagName or groupTagID out of the
        // bundle entirely, while category and pageURL are always present.
        if (customScreenVisitEventAttributes.footer.isNotEmpty()) {
            bundle.putString("groupTagName", customScreenVisitEventAttributes.footer)
        }
        if (customScreenVisitEventAttributes.badge.isNotEmpty()) {
            bundle.putString("groupTagID", customScreenVisitEventAttributes.badge)
        }
        this.bundle = bundle
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getEventName(): String {
        return this.eventName
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }

    companion object
}
