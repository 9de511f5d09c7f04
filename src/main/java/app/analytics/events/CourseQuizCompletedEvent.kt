/*
 * Builds a course_quiz_completed event from a PlaybackState. The state is either given directly or
 * converted from CourseQuizSubmittedAttributes by the secondary constructor, which delegates to
 * the primary one. The init block copies ten state fields into one Bundle under fixed keys: eight
 * strings, one Int and one Long. Firebase is the only provider that receives the event.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PlaybackState
import attributes.CourseQuizSubmittedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class CourseQuizCompletedEvent(courseQuizSubmittedAttributes: PlaybackState) : AnalyticsEvent3() {

	/** The same event from the test attempt screen's attributes. */
	constructor(attributes: CourseQuizSubmittedAttributes) : this(attributes.toPlaybackState())

	private  var attributes: PlaybackState = PlaybackState()
	private  var bundle: Bundle = Bundle()
	private  val eventName: String = "course_quiz_completed"

	init {
		attributes = courseQuizSubmittedAttributes
		bundle.putString("entityID", attributes.channelName)
		bundle.putString("productID", attributes.videoTitle)
		bundle.putString("type", attributes.playerVersion)
		bundle.putString("screen", attributes.viewerId)
		bundle.putString("clickText", attributes.quality)
		bundle.putString("productName", attributes.bufferState)
		bundle.putString("target", attributes.deviceModel)
		bundle.putString("entityName", attributes.streamUrl)
		// Numeric fields go in through typed putters, so readers of the bundle must use getInt for
		// viewCount and getLong for watchTime.
		bundle.putInt("viewCount", attributes.durationSeconds)
		bundle.putLong("watchTime", attributes.startTimestamp)
	}

	override fun getBundle(): Bundle {
		return bundle
	}

	override fun getEventName(): String = eventName

	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return provider == AnalyticsTracker.Provider.FIREBASE
	}

}
