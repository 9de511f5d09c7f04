/*
 * Reports target_selection_completed to Firebase only, with a screen, a type, a medium and three
 * enrollment counts. The Bundle is filled once in init. getParams rebuilds the binding map from
 * the same attributes on each call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.TargetSelectionCompletedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class TargetSelectionCompletedEvent (targetSelectionCompletedEventAttribute : TargetSelectionCompletedEventAttributes):AnalyticsEvent3() {


	private val eventName = "target_selection_completed"
	private var attributes: TargetSelectionCompletedEventAttributes =
		TargetSelectionCompletedEventAttributes()
	private var bundle: Bundle = Bundle()
	init {
		attributes = targetSelectionCompletedEventAttribute
		bundle.putString("screen", attributes.screen)
		// The three counts are stored as Int, so bundle readers must use getInt; reading an absent
		// key that way returns 0.
		bundle.putInt("numberOfTargetEnrolled", attributes.numberOfTargetEnrolled)
		bundle.putInt("numberOfSuperGroupEnrolled", attributes.numberOfSuperGroupEnrolled)
		bundle.putString("type", attributes.type)
		bundle.putString("medium", attributes.medium)
		bundle.putInt("numberOfStateEnrolled", attributes.numberOfStateEnrolled)
	}

	override fun getBundle(): Bundle {
		return bundle
	}

	override fun getEventName(): String {
		return eventName
	}

	/**
	 * binding is replaced by a new HashMap before the puts, and the Int counts go in boxed as Any.
	 * The cast at the end checks only the HashMap type.
	 */
	override fun getParams(): HashMap<String, Any> {
		binding = HashMap()
		put("screen",attributes.screen)
		put("screen",attributes.screen)
		put("numberOfTargetEnrolled",attributes.numberOfTargetEnrolled)
		put("numberOfSuperGroupEnrolled",attributes.numberOfSuperGroupEnrolled)
		put("type",attributes.type)
		put("medium",attributes.medium)
		put("numberOfStateEnrolled",attributes.numberOfStateEnrolled)
		return binding as HashMap<String, Any>
	}

	/**
	 * Null and every provider except FIREBASE return false.
	 */
	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return provider == AnalyticsTracker.Provider.FIREBASE
	}




}
