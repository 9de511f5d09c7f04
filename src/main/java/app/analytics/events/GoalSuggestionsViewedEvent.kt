/*
 * Sends zaltetia_goal_suggestions_viewed to WebEngage only and builds no Bundle. Its five
 * parameters are built from the stored attributes each time the map is requested.
 */
package app.analytics.events

import app.analytics.ZalmeRenEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class GoalSuggestionsViewedEvent(zalmeRenEventAttributes: ZalmeRenEventAttributes) : AnalyticsEvent3(){

	private var attributes: ZalmeRenEventAttributes = ZalmeRenEventAttributes()

	init {
		attributes = zalmeRenEventAttributes
	}

	override fun getEventName() = "zaltetia_goal_suggestions_viewed"

	/**
	 * Delegates to getMapParams; the cast checks only that the result is a HashMap, not its key or
	 * value types.
	 */
	override fun getParams(): HashMap<String, Any> {
		return getMapParams() as HashMap<String, Any>
	}

	/**
	 * Assigns a fresh HashMap to binding before the puts, so each call returns a newly built map.
	 */
	override fun getMapParams(): HashMap<*, *> {
		binding = HashMap()
		put("isPaid",  attributes.isPaid)
		put("purchasedGoals",  attributes.purchasedGoals)
		put("screen", attributes.screen)
		put("goalID", attributes.goalId)
		put("goalName", attributes.goalName)

		return binding
	}

	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return provider == AnalyticsTracker.Provider.WEB_ENGAGE
	}
}
