/*
 * Logs a goal course page view as "zaltetia_course_viewed" to Firebase and WebEngage. getBundle
 * and buildMap each read the builder afresh and carry the same nine keys, with the enrolment and
 * premium flags kept as booleans rather than strings.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ShareEventBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A goal's course page was viewed, with the values of [ShareEventBuilder]. */
class ShareEventParams(private val attributes: ShareEventBuilder) : AnalyticsEvent3() {

    override fun getEventName(): String = "zaltetia_course_viewed"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalName)
        putString("productID", attributes.productId)
        putString("productName", attributes.productName)
        putString("productOffering", attributes.productOffering)
        // Stored with putBoolean, so readers of the Bundle must fetch these two keys as booleans.
        putBoolean("isEnrolled", attributes.isEnrolled)
        putBoolean("isPremium", attributes.isPremium)
        putString("type", attributes.type)
        putString("source", attributes.source)
    }

    override fun buildMap(): HashMap<*, *> {
        // Replaces the inherited map before filling it, so repeated calls start empty and keep no
        // entries from an earlier build; the method returns that same inherited map.
        map = HashMap()
        addAttribute("goalID", attributes.goalId)
        addAttribute("goalName", attributes.goalName)
        addAttribute("productID", attributes.productId)
        addAttribute("productName", attributes.productName)
        addAttribute("productOffering", attributes.productOffering)
        addAttribute("isEnrolled", attributes.isEnrolled)
        addAttribute("isPremium", attributes.isPremium)
        addAttribute("type", attributes.type)
        addAttribute("source", attributes.source)
        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
