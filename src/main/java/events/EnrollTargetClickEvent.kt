package events

import android.os.Bundle
import app.analytics.SelectedTargetEventBuilder
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The student answered a target suggested after a test (enroll / not interested); sent to Firebase as "enroll_target_clicked". */
class EnrollTargetClickEvent(private val attributes: SelectedTargetEventBuilder) : AnalyticsEvent3() {

    override fun getEventName(): String = "enroll_target_clicked"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("targetName", attributes.targetName)
        putString("source", attributes.source)
        putString("pageType", attributes.pageType)
        putString("action", attributes.section)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
