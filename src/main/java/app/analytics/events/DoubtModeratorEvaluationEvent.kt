/*
 * Builds an event named doubt_moderator_evaluation whose only payload here is a Bundle filled in
 * init from a LoadState: three strings, two booleans and one int. No params map is overridden, and
 * isTrackedBy returns true only for the FIREBASE provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.LoadState
import com.dornerio.tbapp.analytics.AnalyticsTracker

class DoubtModeratorEvaluationEvent(
        doubtModeratorEvaluationEventAttributes: LoadState
) : AnalyticsEvent3() {

    private var attributes = LoadState()
    override fun getBundle(): Bundle = bundle
    private var bundle: Bundle = Bundle()
    override fun getEventName(): String = eventName
    private val eventName: String = "doubt_moderator_evaluation"

    /**
     * Property initialisers run before this block, so the default LoadState and empty Bundle
     * declared above are created first and then replaced here.
     */
    init{
        attributes=doubtModeratorEvaluationEventAttributes
        bundle= Bundle().apply {
            putString("subject", doubtModeratorEvaluationEventAttributes.code)
            putString("type", doubtModeratorEvaluationEventAttributes.description)
            putString("doubtID", doubtModeratorEvaluationEventAttributes.label)
            putBoolean("hasImage", doubtModeratorEvaluationEventAttributes.visible)
            putInt("isSuccess", doubtModeratorEvaluationEventAttributes.retryCount)
            putBoolean("hasUserReply", doubtModeratorEvaluationEventAttributes.completed)
        }
    }

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean {
        return listOf(
                AnalyticsTracker.Provider.FIREBASE
        ).contains(channel)
    }

    companion object
}
