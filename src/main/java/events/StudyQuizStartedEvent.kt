/*
 * Maps StudyQuizStartedAttributes onto the Firebase bundle of the quiz-start event. Each call to
 * getBundle builds a fresh Bundle from the current attribute values.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.StudyQuizStartedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A study-tab (galveVan) quiz started; sent to Firebase as "study_quiz_started". */
class StudyQuizStartedEvent(private val attributes: StudyQuizStartedAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "study_quiz_started"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("entityID", attributes.testId)
        putString("entityName", attributes.displayName)
        putString("type", attributes.testType)
        putString("language", attributes.language)
        // The source title goes under "screen", and the plural targetTitles goes under the
        // singular key "target".
        putString("screen", attributes.sourceTitle)
        putString("target", attributes.targetTitles)
        putString("chapterName", attributes.chapterTitle)
    }

    /**
     * A null provider is not equal to FIREBASE, so it returns false, as every other provider does.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
