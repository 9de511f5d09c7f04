/*
 * Reports a started premium course test to Firebase under the shared key names, with the test as
 * the entity, the course as the product with its name, the screen name as the screen and the event
 * tag as the click text.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.PremiumTestStartedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A premium course test started; sent to Firebase as "premium_test_started". */
class PremiumTestStartedEvent(private val attributes: PremiumTestStartedAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "premium_test_started"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("entityID", attributes.testId)
        putString("entityName", attributes.testName)
        putString("productID", attributes.courseId)
        putString("productName", attributes.courseName)
        putString("type", attributes.testType)
        putString("screen", attributes.screenName)
        putString("clickText", attributes.eventTag)
        putString("target", attributes.targetTitles)
    }

    /**
     * Only Firebase passes; any other provider or null yields false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
