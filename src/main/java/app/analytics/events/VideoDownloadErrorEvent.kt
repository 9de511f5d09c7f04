/*
 * Reports video_download_error_event to Firebase only, bundling the entity ID, product name and
 * error text taken from the attributes at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.VideoDownloadErrorEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class VideoDownloadErrorEvent(videoDownloadErrorEventAttributes: VideoDownloadErrorEventAttributes) : AnalyticsEvent3() {
	private var attributes: VideoDownloadErrorEventAttributes = VideoDownloadErrorEventAttributes()
	private var bundle: Bundle = Bundle()
	private val eventName: String = "video_download_error_event"

	/**
	 * The bundle is filled once here, and getBundle returns that same instance, so any edits a
	 * caller makes to it persist across later calls.
	 */
	init {
		attributes = videoDownloadErrorEventAttributes
		bundle.putString("entityID", attributes.entityID)
		bundle.putString("productName", attributes.productName)
		bundle.putString("error", attributes.error)
	}

	override fun getBundle(): Bundle = bundle

	override fun getEventName(): String = eventName

	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return provider == AnalyticsTracker.Provider.FIREBASE
	}

}
