/*
 * Wraps a TextQuad as a Firebase-only analytics event. Its four texts are copied into a Bundle
 * once at construction, so getBundle hands back the same prebuilt object on every call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.TextQuad
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class AnswerAppreciationEvent(answerAppreciationSolveSimilarDoubtsEventAttributes: TextQuad) :
    AnalyticsEvent() {

    private var attributes: TextQuad = TextQuad()
    private var bundle: Bundle = Bundle()

    override fun getEventName(): String
        = "doubt_AppreciationScreen"

    /**
     * Order in the quad matters: the first text goes to studentId, the second to subject, the
     * third to watchTime and the fourth to type.
     */
    init {
        attributes = answerAppreciationSolveSimilarDoubtsEventAttributes
        bundle = Bundle().apply {
            putString("subject", answerAppreciationSolveSimilarDoubtsEventAttributes.getSecondText())
            putString("studentId", answerAppreciationSolveSimilarDoubtsEventAttributes.getFirstText())
            putString("watchTime", answerAppreciationSolveSimilarDoubtsEventAttributes.getThirdText())
            putString("type", answerAppreciationSolveSimilarDoubtsEventAttributes.getFourthText())
        }
    }

    override fun supportsProvider(provider: Provider?): Boolean {
        return when (provider) {
            // Any other provider, including a null one, returns false.
            Provider.FIREBASE -> true
            else -> false
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    companion object
}
