/*
 * Builds pyp_pass_alert from a GoalSelectionState for both Firebase and WebEngage. The same five
 * state fields feed two outputs: a Bundle filled once in init, and a map that getParams rebuilds
 * on every call. The map's keys partly differ from the bundle's, using testID and testName where
 * the bundle uses entityID and entityName.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.GoalSelectionState
import com.dornerio.tbapp.analytics.AnalyticsTracker

class PypPassAlertEvent(pypPassAlertAttributes: GoalSelectionState) : AnalyticsEvent3(){

	private var attributes: GoalSelectionState = GoalSelectionState()
	private var bundle: Bundle = Bundle()
	private val eventName: String = "pyp_pass_alert"

	init {
		attributes = pypPassAlertAttributes
		bundle.putString("screen", attributes.goalName)
		bundle.putString("entityID", attributes.productName)
		bundle.putString("entityName", attributes.productId)
		bundle.putString("language", attributes.goalId)
		bundle.putString("target", attributes.screen)
	}

	override fun getBundle(): Bundle = bundle
	/**
	 * Resets binding to a new HashMap before filling it; the cast at the end checks only the
	 * HashMap type.
	 */
	override fun getParams(): HashMap<String, Any> {
		binding = HashMap()
		put("screen", attributes.goalName)
		put("testID", attributes.productName)
		put("testName", attributes.productId)
		put("language", attributes.goalId)
		put("target", attributes.screen)
		return binding as HashMap<String, Any>
	}

	override fun getEventName(): String = eventName

	/**
	 * Null and any provider other than these two return false.
	 */
	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return provider == AnalyticsTracker.Provider.FIREBASE
				|| provider == AnalyticsTracker.Provider.WEB_ENGAGE
	}


}
