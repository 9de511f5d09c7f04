/*
 * Reports "doubt_similar_doubts_opened" to Firebase only, with a Bundle that holds the type and
 * three counts taken from SimilarQuestionStats.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SimilarQuestionStats
import com.dornerio.tbapp.analytics.AnalyticsTracker

class DoubtSimilarDoubtsEvent(attributes: SimilarQuestionStats) : AnalyticsEvent3() {
    private val attributes = attributes
    private val eventName: String = "doubt_similar_doubts_opened"

    private var params: Bundle
    init {
        params = Bundle().apply {
            // The counts are stored with putString, so they are held as text rather than numbers.
            // Each key also differs from its source property; for example, totalSimilarCounts is
            // stored under "totalSimilarDoubts".
            putString("type", attributes.type)
            putString("totalSimilarDoubts", attributes.totalSimilarCounts)
            putString("similarQuestionsCount", attributes.similarQuestionCount)
            putString("solvedDoubtsCount", attributes.solvedDoubtCounts)
        }
    }

    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }

    companion object
}
