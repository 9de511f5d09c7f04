package events

import android.os.Bundle
import app.analytics.SuperPopupEventAttributes
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * The student goes on from an exam's sub-page to the exam's goal page; sent to Firebase and
 * WebEngage with the goal (target) and whether the student has paid for it.
 */
class SecondEvent(private val attributes: SuperPopupEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "target_goal_page_opened"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("targetId", attributes.targetId)
        putString("targetSlug", attributes.targetSlug)
        putString("page", attributes.page)
        putBoolean("isPaid", attributes.isPaid)
    }

    override fun getWebEngageParams(): HashMap<*, *> = hashMapOf(
        "targetId" to attributes.targetId,
        "targetSlug" to attributes.targetSlug,
        "page" to attributes.page,
        "isPaid" to attributes.isPaid
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
