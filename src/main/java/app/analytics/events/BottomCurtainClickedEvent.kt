/*
 * Packs the seven string fields of a bottom-curtain click into an Android Bundle once, in init,
 * and reports them under the fixed name bottom_curtain_clicked. The tracker reads the name, the
 * bundle and the provider check through the AnalyticsEvent3 overrides, and Firebase is the only
 * provider that accepts the event.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClickedEventAttributes

class BottomCurtainClickedEvent(attributes: BottomCurtainClickedEventAttributes): AnalyticsEvent3() {
	private var attributes = BottomCurtainClickedEventAttributes()
	private var bundle = Bundle()
	private var eventName: String = "bottom_curtain_clicked"

	init {
		this.attributes = attributes
		bundle.putString("goalID", attributes.goalID)
		bundle.putString("goalName", attributes.goalName)
		bundle.putString("productID", attributes.productID)
		bundle.putString("productName", attributes.productName)
		bundle.putString("type", attributes.type)
		bundle.putString("screen", attributes.screen)
		bundle.putString("clickText", attributes.clickText)
	}

	override fun getBundle(): Bundle  = bundle

	override fun getEventName(): String  = eventName

	/**
	 * Null or any provider other than FIREBASE yields false, so other trackers skip this event.
	 */
	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return provider == AnalyticsTracker.Provider.FIREBASE
	}
}
