/*
 * Builds the "question_visited" event from a SolutionPageState, both as a Bundle filled in init
 * and as a map rebuilt by buildMap on each getMap call. The two forms mostly use the same
 * attributes but label several of them differently. For example, chapter is "entityName" in the
 * bundle but "testName" in the map, subject is "entityID" versus "testId", and answer is "label"
 * versus "attemptState". The map also carries correct and bookmarked, which the bundle does not
 * include. WebEngage and Firebase receive the event.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SolutionPageState
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class TestQuestionVisitedEvent(
    testQuestionVisitedEventAttributes: SolutionPageState
) : AnalyticsEvent3() {
    private var attributes: SolutionPageState = SolutionPageState()
    private var bundle: Bundle = Bundle()
    private var eventName: String = "question_visited"

    companion object {
    }

    init {
        attributes = testQuestionVisitedEventAttributes
        bundle = Bundle()
        bundle.putString("entityID", attributes.subject)
        bundle.putString("screen", attributes.screenTitle)
        bundle.putString("entityName", attributes.chapter)
        bundle.putString("target", attributes.grade)
        bundle.putString("type", attributes.topic)
        bundle.putString("language", attributes.explanation)
        bundle.putString("label", attributes.answer)
        bundle.putString("questionID", attributes.questionId)
        bundle.putString("subject", attributes.source)
        // putLong takes a primitive long, so startTime and elapsed must be non-null Long values
        // for this to compile.
        bundle.putLong("watchTime", attributes.startTime)
        bundle.putLong("duration", attributes.elapsed)
        bundle.putString("category", attributes.category)
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMap(): HashMap<String, Any?> {
        return buildMap() as HashMap<String, Any?>
    }

    override fun buildMap(): HashMap<*, *> {
        // The map field gets a new HashMap before the fourteen put calls, and that field is what
        // is returned.
        map = HashMap()
        put("testName", attributes.chapter)
        put("testId", attributes.subject)
        put("isFree", attributes.correct)
        put("isLive", attributes.bookmarked)
        put("type", attributes.topic)
        put("exam", attributes.grade)
        put("language", attributes.explanation)
        put("category", attributes.category)
        put("screen", attributes.screenTitle)
        put("watchTime", attributes.startTime)
        put("duration", attributes.elapsed)
        put("questionID", attributes.questionId)
        put("subject", attributes.source)
        put("attemptState",attributes.answer)
        return map
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return when (provider) {
            Provider.WEB_ENGAGE -> true
            Provider.FIREBASE -> true
            else -> false
        }
    }
}
