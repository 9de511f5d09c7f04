/*
 * Sends the chosen theme's enum name in lower case ("light" or "dark"). It goes out both as a
 * param added at construction and as the "theme" value of the Firebase bundle.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The student switched the app's theme to [theme]; sent to Firebase and WebEngage. */
class ThemeChangeEvent(
    private val theme: Theme,
    private val name: AnalyticsTracker.AnalyticsEventName
) : AnalyticsEvent3() {

    enum class Theme { LIGHT, DARK }

    /**
     * Runs once, when the event is built, so the param is already set before any tracker reads it.
     */
    init {
        addParam("theme", theme.name.lowercase())
    }

    override fun getEventName(): String = "theme_changed"

    /**
     * Rebuilt on every call from the same enum value, so it always matches the param.
     */
    override fun getBundle(): Bundle = Bundle().apply { putString("theme", theme.name.lowercase()) }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
