/*
 * Reports a similar-question action on a doubt to Firebase only, carrying the question type, ID
 * and subject. The Bundle is built once in the init block and returned unchanged by getBundle.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.QuestionEventData
import com.dornerio.tbapp.analytics.AnalyticsTracker

class DoubtSimilarQuestionEvent (doubtSimilarQuestionAttributes: QuestionEventData) : AnalyticsEvent3() {

    private val eventName = "doubt_similar_question"
    private var attributes = QuestionEventData()

    private var eventBundle: Bundle = Bundle()

    private fun buildBundle(): Bundle {
        return Bundle().apply {
            putString("type", attributes.type)
            putString("questionID", attributes.questionId)
            putString("subject", attributes.subject)
        }
    }

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE
    }

    /**
     * This must stay below the field declarations, since they run first in textual order. Moved
     * up, they would overwrite attributes and the built Bundle.
     */
    init {
        this.attributes = doubtSimilarQuestionAttributes
        eventBundle = buildBundle()
    }

    companion object
}
