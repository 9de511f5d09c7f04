/*
 * Reports an exam_enrolled event whose two string params, itemClicked and label, come from the
 * attributes; the Firebase and WebEngage providers accept it.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventattributes.ExamEnrolledEventAttributes

/** The student is on a goal (exam) they are enrolled in. */
class ExamEnrolledEvent(
    private val attributes: ExamEnrolledEventAttributes
) : AnalyticsEvent() {

    override fun getEventName(): String = "exam_enrolled"

    /**
     * Rebuilt on each call by copying every entry of buildParams, so the bundle and the params map
     * always hold the same keys and values.
     */
    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * label is taken from textValue.
     */
    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "itemClicked" to attributes.itemClicked,
        "label" to attributes.textValue
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
