/*
 * Reports a practice start to Firebase and WebEngage, carrying ten string fields of section,
 * chapter and entity data. The caller may supply its own event name; otherwise a default is used.
 * The values are written once into a Bundle in init. They are also written into a map that
 * getMapParams rebuilds on each call, and getParams returns that same map.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeStartedEventAttributes

class StudyPracticeStartedEvent(galveVanPracticeStartedEventAttributes: GalveVanPracticeStartedEventAttributes, private val eventName: String?) : AnalyticsEvent3() {

	private var attributes: GalveVanPracticeStartedEventAttributes = GalveVanPracticeStartedEventAttributes()
	private var bundle: Bundle = Bundle()

	init {
		attributes = galveVanPracticeStartedEventAttributes
		bundle.putString("sectionID", attributes.sectionID)
		bundle.putString("entityID", attributes.entityID)
		bundle.putString("superGroup", attributes.superGroup)
		bundle.putString("chapterName", attributes.chapterName)
		bundle.putString("target", attributes.target)
		bundle.putString("entityName", attributes.entityName)
		bundle.putString("chapterID", attributes.chapterID)
		bundle.putString("sectionName", attributes.sectionName)
		bundle.putString("productType", attributes.productType)
		bundle.putString("userType", attributes.userType)

	}

	/**
	 * A null eventName from the constructor falls back to study_practice_started; a non-null name
	 * is used as given.
	 */
	override fun getEventName(): String {
		return eventName ?: "study_practice_started"
	}

	override fun getBundle(): Bundle {
		return bundle
	}

	/**
	 * Returns the map that getMapParams builds; the cast checks only that it is a HashMap.
	 */
	override fun getParams(): HashMap<String, Any> {
		return getMapParams() as HashMap<String, Any>
	}

	/**
	 * Uses the same ten keys as the bundle in a different order, which does not matter for a
	 * HashMap.
	 */
	override fun getMapParams(): HashMap<*, *> {
		binding = HashMap()
		put("entityID", attributes.entityID)
		put("entityName", attributes.entityName)
		put("superGroup", attributes.superGroup)
		put("target", attributes.target)
		put("chapterID", attributes.chapterID)
		put("chapterName", attributes.chapterName)
		put("sectionID", attributes.sectionID)
		put("sectionName", attributes.sectionName)
		put("productType", attributes.productType)
		put("userType", attributes.userType)

		return binding
	}

	/**
	 * Null and BRANCH return false.
	 */
	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return (provider == AnalyticsTracker.Provider.FIREBASE
				|| provider == AnalyticsTracker.Provider.WEB_ENGAGE)
	}


}
