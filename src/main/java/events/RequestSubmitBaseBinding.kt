package events

import android.os.Bundle
import app.analytics.TitleState
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A screen viewed, by its title (e.g. "Dashboard" when the mobile verification dialog opens over
 * it); sent to Firebase and WebEngage as "screen_view".
 */
class RequestSubmitBaseBinding(private val titleState: TitleState) : AnalyticsEvent3() {

    override fun getEventName(): String = "screen_view"

    override fun getBundle(): Bundle = Bundle().apply { putString("screen", titleState.title) }

    override fun getParams(): HashMap<String, Any> = hashMapOf("screen" to titleState.title)

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
