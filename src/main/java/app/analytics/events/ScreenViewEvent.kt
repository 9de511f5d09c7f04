package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A screen view. Tracking it makes [screenName] the current screen; with [trackOnWebEngage] the
 * screen is also reported to WebEngage, under [webEngageScreenName] when one is given.
 */
class ScreenViewEvent @JvmOverloads constructor(
    screenName: String?,
    webEngageScreenName: String? = "",
    val trackOnWebEngage: Boolean = false
) : AnalyticsEvent3() {

    val screenName: String = screenName?.takeIf { it.isNotEmpty() } ?: webEngageScreenName ?: ""

    val webEngageScreenName: String = webEngageScreenName?.takeIf { it.isNotEmpty() } ?: this.screenName

    override fun getEventName(): String = FirebaseAnalytics.Event.SCREEN_VIEW

    override fun getBundle(): Bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE && screenName.isNotEmpty()
}
