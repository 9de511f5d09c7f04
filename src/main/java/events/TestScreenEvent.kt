package events

import android.os.Bundle
import app.analytics.ErrorMessageState
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A test screen shown; the state's message names the screen. Firebase only, as "test_screen". */
class TestScreenEvent(private val state: ErrorMessageState) : AnalyticsEvent3() {

    override fun getEventName(): String = "test_screen"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("screen", state.message)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
