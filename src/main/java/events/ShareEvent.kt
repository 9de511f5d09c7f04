/*
 * Reports a share as "share" with its channel, target and source screens and shared text, four
 * strings put into a new Bundle on each call; Firebase and WebEngage accept it, no other provider
 * does.
 */
package events

import android.os.Bundle
import app.analytics.ShareInfo
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** An event carrying a [ShareInfo]: its channel, target and source screens and text. */
class ShareEvent(private val shareInfo: ShareInfo) : AnalyticsEvent3() {

    override fun getEventName(): String = "share"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("shareChannel", shareInfo.shareChannel)
        putString("targetScreen", shareInfo.targetScreen)
        putString("sourceScreen", shareInfo.sourceScreen)
        putString("shareText", shareInfo.shareText)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
