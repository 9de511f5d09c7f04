/*
 * Reports the opening of a similar doubt to Firebase. The constructor copies six attributes into a
 * bundle once, getBundle and getEventName return the stored values, and isEnabledFor accepts just
 * the Firebase provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.AnalyticsParamsBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * Sent to Firebase only when a similar doubt is opened (the doubt counterpart of
 * DoubtSimilarQuestionEvent), with the attributes of [AnalyticsParamsBuilder].
 */
class AnalyticsEvent4(attributes: AnalyticsParamsBuilder) : AnalyticsEvent3() {
    private val eventName = "doubt_similar_doubt"

    /**
     * Filled at construction, so later changes to attributes do not reach the bundle. solved and
     * hasImages are stored as ints and the rest as strings.
     */
    private val eventBundle: Bundle = Bundle().apply {
        putString("doubtID", attributes.doubtId)
        putString("answerCount", attributes.answerCount)
        putInt("solved", attributes.solved)
        putInt("hasImages", attributes.hasImages)
        putString("tagName", attributes.tagName)
        putString("entityType", attributes.entityType)
    }

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        // A null channel compares unequal and gives false.
        return channel == AnalyticsTracker.Provider.FIREBASE
    }
}
