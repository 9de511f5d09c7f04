package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A global pass or pass pro was bought; carries the student's pass tier after the purchase. */
class GlobalPassEvent : AnalyticsEvent3() {

    override fun getEventName(): String = "global_pass_purchased"

    override fun getBundle(): Bundle = Bundle().apply {
        putString(
            "userType", when {
                AppPrefs.isGlobalPassActive() -> "talneVik"
                AppPrefs.hasValidPass() -> "pass"
                else -> "free"
            }
        )
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
