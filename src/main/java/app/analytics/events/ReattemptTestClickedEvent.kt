/*
 * Logs a click on reattempting a test, for Firebase only, using a Bundle built once from the
 * attributes.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ReattemptTestClickedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class ReattemptTestClickedEvent(private val attributes: ReattemptTestClickedEventAttributes) : AnalyticsEvent() {
    private val bundle = Bundle().apply {
        putString("testID", attributes.testID)
        putString("testName", attributes.testName)
        // attemptNo goes in as an Int, so readers must use getInt; the other five values are
        // strings.
        putInt("attemptNo", attributes.attemptNo)
        putString("screen", attributes.screen)
        putString("type", attributes.type)
        putString("userType", attributes.userType)
    }

    override fun getBundle(): Bundle = bundle

    override fun supportsChannel(channel: Provider): Boolean = channel == Provider.FIREBASE

    override fun getEventName(): String = "reattempt_test_clicked"

    companion object
}
