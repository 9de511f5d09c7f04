package events

import android.os.Bundle
import app.analytics.PurchaseFlowState
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.DateUtils2

/**
 * A looping banner was seen or clicked, sent under the name the caller gives (attribute, e.g.
 * "banner_impression", "banner_clicked"). The banner travels in a [PurchaseFlowState] packed by the
 * banner holder: sessionId the user's target titles, screenName the banner title, entryPoint its
 * image, referrer its deep link, startDate/endDate its show window, category the banner id,
 * subCategory the screen that shows it, source the current screen.
 */
class BannerAnalyticsEvent(
    private val state: PurchaseFlowState,
    private val attribute: String
) : AnalyticsEvent3() {

    override fun getEventName(): String = attribute

    override fun getBundle(): Bundle = Bundle().apply {
        putString("targets", state.sessionId)
        putString("title", state.screenName)
        putString("imageUrl", state.entryPoint)
        putString("deeplink", state.referrer)
        putString("showFrom", DateUtils2.formatDateTime(state.startDate))
        putString("showTill", DateUtils2.formatDateTime(state.endDate))
        putString("bannerId", state.category)
        putString("screen", state.subCategory)
        putString("source", state.source)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
