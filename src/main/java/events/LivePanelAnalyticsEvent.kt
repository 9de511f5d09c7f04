package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper

/**
 * A live test or quiz of a live panel acted on (registered for) from [screenName]; sent to
 * Firebase and WebEngage as "live_panel_test_registered".
 */
class LivePanelAnalyticsEvent(
    private val wrapper: LivePanelDataWrapper,
    private val screenName: String?
) : AnalyticsEvent3() {

    override fun getEventName(): String = "live_panel_test_registered"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("testID", wrapper.id)
        putString("testName", wrapper.title)
        putString("type", wrapper.type)
        putString("startTime", wrapper.startTime)
        putString("examName", wrapper.examName)
        putString("screen", screenName)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
