/*
 * Reports a requested exam name as exam_requested to Firebase and WebEngage, both as a one-key
 * bundle and as a matching one-key map.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** An exam the student asked to have added, by the name typed. */
class ExamRequestedEvent(private val examName: String) : AnalyticsEvent3() {

    override fun getEventName(): String = "exam_requested"

    /**
     * A new bundle is created on every call, and it uses the same examName key as buildParams.
     */
    override fun getBundle(): Bundle = Bundle().apply { putString("examName", examName) }

    override fun buildParams(): HashMap<String, Any> = hashMapOf("examName" to examName)

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
