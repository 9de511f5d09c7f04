package app.analytics.events

import android.os.Bundle
import app.analytics.DialogContentAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A click on a goal's course entry. The callers fill the dialog slots as: title the goal id,
 * subtitle the goal name, body the screen and footer the click text.
 */
class AddCourseEvent(private val attributes: DialogContentAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "zaltetia_entity_explored"

    override fun getBundle(): Bundle = toBundle(getParams())

    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "goalID" to attributes.title,
        "goalName" to attributes.subtitle,
        "screen" to attributes.body,
        "clickText" to attributes.footer
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
