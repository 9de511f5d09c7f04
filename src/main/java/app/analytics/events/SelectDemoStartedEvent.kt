/*
 * Records the start of a select demo with eight string attributes, for Firebase and Branch. The
 * eight values appear under the same keys in two forms: a Bundle filled once in init, and a map
 * that getMapParams rebuilds on each call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SelectDemoStartedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SelectDemoStartedEvent(selectDemoStartedEventAttributes : SelectDemoStartedEventAttributes) : AnalyticsEvent3() {
	private var attributes: SelectDemoStartedEventAttributes = SelectDemoStartedEventAttributes()
	private var bundle: Bundle = Bundle()

	init {
		attributes = selectDemoStartedEventAttributes
		bundle.putString("entityId", attributes.entityId)
		bundle.putString("entityName", attributes.entityName)
		bundle.putString("productID", attributes.productId)
		bundle.putString("productName", attributes.productName)
		bundle.putString("screen", attributes.screen)
		bundle.putString("type", attributes.type)
		bundle.putString("clickText", attributes.clickText)
		bundle.putString("target", attributes.target)

	}

	/**
	 * The name is a literal returned on each call rather than a stored field.
	 */
	override fun getEventName() = "select_demo_started"

	override fun getBundle() = bundle


	/**
	 * A fresh HashMap replaces binding first, so repeated calls start from an empty map.
	 */
	override fun getMapParams(): HashMap<*, *> {
		binding = HashMap()
		put("entityId", attributes.entityId)
		put("entityName", attributes.entityName)
		put("productID", attributes.productId)
		put("productName", attributes.productName)
		put("screen", attributes.screen)
		put("type", attributes.type)
		put("clickText", attributes.clickText)
		put("target", attributes.target)

		return binding
	}

	/**
	 * Null and WEB_ENGAGE return false.
	 */
	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return (provider == AnalyticsTracker.Provider.FIREBASE ||
				provider == AnalyticsTracker.Provider.BRANCH)
	}

}
