/*
 * Reports pass_purchase_popup_closed to Firebase with four string fields. The attributes are kept
 * as a constructor property, but their values are copied into the Bundle once in init. Later
 * changes to the attributes object therefore do not reach the bundle.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassPurchasePopupEventAttributes

class PassPurchasePopupEvent (private val attributes: PassPurchasePopupEventAttributes): AnalyticsEvent3(){

	private  var bundle: Bundle = Bundle()
	private  var eventName: String = "pass_purchase_popup_closed"

	init {
		bundle.putString("category", attributes.category)
		bundle.putString("screen", attributes.screen)
		bundle.putString("userStage", attributes.userStage)
		bundle.putString("duration", attributes.duration)
	}

	override fun getBundle(): Bundle = bundle

	override fun getEventName(): String = eventName

	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return provider == AnalyticsTracker.Provider.FIREBASE
	}

}
