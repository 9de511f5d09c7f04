/*
 * Reports a zaltetia_curriculum_downloaded event with the product, screen, goal and paid flag as
 * six string params for Firebase and WebEngage. getBundle copies buildParams into a fresh Bundle
 * on each call.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.ZalteTiaCurriculumDownloadedEventAttributes
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The student downloaded the curriculum of a ZalteTia course's goal. */
class SuperCoachingCurriculumDownloadedEvent(
    private val attributes: ZalteTiaCurriculumDownloadedEventAttributes
) : AnalyticsEvent() {

    override fun getEventName(): String = "zaltetia_curriculum_downloaded"

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * isPaid goes through toString, so it reaches the bundle as text: a Boolean true becomes
     * "true". goalID holds goalId.
     */
    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "productID" to attributes.productID,
        "productName" to attributes.productName,
        "screen" to attributes.screen,
        "goalID" to attributes.goalId,
        "goalName" to attributes.goalName,
        "isPaid" to attributes.isPaid.toString()
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
