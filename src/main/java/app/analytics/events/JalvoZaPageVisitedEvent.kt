/*
 * Describes a goal page visit for WebEngage and Branch, with no Bundle. It offers two parameter
 * views of the same attributes. getParams returns a new plain map that includes version, while
 * getMapParams rebuilds binding with the other six keys and leaves version out.
 */
package app.analytics.events

import app.analytics.JalvoZaPageVisitedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

class JalvoZaPageVisitedEvent (jalvoZaPageVisitedEventAttributes: JalvoZaPageVisitedEventAttributes): AnalyticsEvent3() {

	private val eventName = "zaltetia_goal_page_visited"
	private var attributes: JalvoZaPageVisitedEventAttributes =
		JalvoZaPageVisitedEventAttributes()

	init {
		attributes = jalvoZaPageVisitedEventAttributes
	}

	override fun getEventName() = eventName

	/**
	 * Each call allocates its own map, so callers never share one another's entries.
	 */
	override fun getParams(): HashMap<String, Any> {

		val parameters = HashMap<String, Any>()
		parameters["isPaid"] = attributes.isPaid
		parameters["screen"] = attributes.screen
		parameters["productName"] = attributes.productName
		parameters["productID"] = attributes.productId
		parameters["version"] = attributes.version
		parameters["goalID"] = attributes.goalId
		parameters["goalName"] = attributes.goalName

		return parameters
	}

	override fun getMapParams(): HashMap<*, *> {
		binding = HashMap()
		put("isPaid", attributes.isPaid)
		put("screen", attributes.screen)
		put("productID", attributes.productId)
		put("productName", attributes.productName)
		put("goalID", attributes.goalId)
		put("goalName", attributes.goalName)

		return binding
	}


	/**
	 * Null and FIREBASE both return false.
	 */
	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return (provider == AnalyticsTracker.Provider.WEB_ENGAGE
				|| provider == AnalyticsTracker.Provider.BRANCH)
	}

}
