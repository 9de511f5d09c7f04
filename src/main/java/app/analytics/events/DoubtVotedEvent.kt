/*
 * Reports a vote on a doubt as one of two Firebase events, chosen by the action string passed
 * alongside the attributes. Subject, type, doubt ID and the image flag are bundled once in init.
 * The event name is settled only when getEventName runs resolveEventName.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

class DoubtVotedEvent (
	doubtUpVotedEventAttributes: DoubtsAttributes,
	action: String
) : AnalyticsEvent3(){

	private var attributes: DoubtsAttributes = DoubtsAttributes()
	private var action: String = String()
	private var bundle: Bundle = Bundle()
	private var eventName: String = ""

	init {
		attributes = doubtUpVotedEventAttributes
		this.action = action
		bundle.putString("subject", attributes.subject)
		bundle.putString("type", attributes.type)
		bundle.putString("doubtID", attributes.doubtID)
		bundle.putBoolean("hasImage", attributes.hasImage)
	}

	/**
	 * Matching is exact and case-sensitive: "upVote" gives doubt_upvoted and "downVote" gives
	 * doubt_downvoted. Any other action, such as "UpVote", leaves the name empty.
	 */
	private fun resolveEventName(){
		if (action == "upVote") {
			eventName = "doubt_upvoted"
		} else if(action == "downVote") {
			eventName = "doubt_downvoted"
		}
	}


	override fun getBundle(): Bundle = bundle
	override fun getEventName(): String {
		resolveEventName()
		return eventName
	}

	override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
		return provider == AnalyticsTracker.Provider.FIREBASE
	}


}
