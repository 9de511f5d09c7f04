/*
 * Reports whether a user was satisfied with a similar-doubt suggestion. Five string fields of
 * SimilarDoubtAnalyticsEvent are sent to Firebase only, through a Bundle built at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SimilarDoubtAnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker

class UserSatisfactionSimilarDoubtEvent(attributes: SimilarDoubtAnalyticsEvent) : AnalyticsEvent2() {

    override fun getEventName(): String = eventName
    private val eventName: String = "user_satisfaction_similar_doubt"
    private var attributes: SimilarDoubtAnalyticsEvent = SimilarDoubtAnalyticsEvent()
    private var bundle: Bundle = Bundle()

    init {
        this.attributes = attributes
        bundle.putString("type", attributes.eventType)
        // Fields are mapped to differently named keys: matched goes under isSucess, doubtType
        // under category, doubtId under entityID and feedback under subject.
        bundle.putString("isSucess", attributes.matched)
        bundle.putString("category", attributes.doubtType)
        bundle.putString("entityID", attributes.doubtId)
        bundle.putString("subject", attributes.feedback)

    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE,
            -> true
            else -> false
        }
    }

    companion object
}
