package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassPurchasePopupEventAttributes

/**
 * The pass purchase popup was left with the back button; carries the popup's values and the click
 * text ("backButtonClicked"). Sent to Firebase only.
 */
class PassPurchaseBackEvent(private val attributes: PassPurchasePopupEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "pass_purchase_popup_back"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("category", attributes.category)
        putString("screen", attributes.screen)
        putString("userStage", attributes.userStage)
        putString("duration", attributes.duration)
        putString("clickText", attributes.clickText)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
