/*
 * Reports a submitted premium course quiz to Firebase, renaming its attribute fields to the shared
 * key names: the test becomes the entity, the course the product, the source title the screen and
 * the event tag the click text.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.PremiumQuizSubmittedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A premium course quiz submitted; sent to Firebase as "premium_quiz_submitted". */
class PremiumQuizSubmittedEvent(private val attributes: PremiumQuizSubmittedAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "premium_quiz_submitted"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("entityID", attributes.testId)
        putString("entityName", attributes.testName)
        putString("productID", attributes.courseId)
        putString("type", attributes.testType)
        putString("language", attributes.language)
        putString("screen", attributes.sourceTitle)
        putString("clickText", attributes.eventTag)
        putString("target", attributes.targetTitles)
    }

    /**
     * Any other provider, and null, returns false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
