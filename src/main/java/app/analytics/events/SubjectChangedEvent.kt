/*
 * Sends a goal-exploration click to Firebase and WebEngage under a name the caller chooses.
 * getParams keeps only the non-empty attribute values, and getBundle is derived from that map, so
 * both carry the same keys.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ScreenClickAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A click that explores a goal's subjects or entities, sent under the name the caller gives. */
class SubjectChangedEvent(private val attributes: ScreenClickAttributes, private val name: String) : AnalyticsEvent3() {

    override fun getEventName(): String = name

    override fun getBundle(): Bundle = toBundle(getParams())

    /** Only the values the screen has set. */
    override fun getParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        with(attributes) {
            // The screen key falls back to screenName when screen is empty. For example, screen ""
            // with screenName "Home" sends "Home"; if both are empty, the key is left out like any
            // other empty value.
            listOf(
                "screen" to screen.ifEmpty { screenName }, "category" to category, "clickText" to clickText,
                "clickType" to clickType, "goalID" to goalId, "goalName" to goalName, "classID" to classId,
                "subjectName" to subjectName, "entityID" to entityId, "entityName" to entityName,
                "productID" to productId, "itemID" to itemId, "label" to label, "action" to action, "source" to source
            ).forEach { (key, value) -> if (value.isNotEmpty()) params[key] = value }
        }
        return params
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
