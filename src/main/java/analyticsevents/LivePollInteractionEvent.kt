/*
 * Reports a live_poll_interaction event with the product, video, goal, super group and clicked
 * text of a poll answer, for the Firebase and WebEngage providers. buildParams produces the map,
 * and getBundle copies it into a fresh Bundle on each call.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexInteractionEventAttributes

/** The student answered a live poll in a class video. */
class LivePollInteractionEvent(
    private val attributes: PrinoVexInteractionEventAttributes
) : AnalyticsEvent() {

    override fun getEventName(): String = "live_poll_interaction"

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * Eight string entries; every key is distinct, so none overwrites another and the bundle gets
     * all eight.
     */
    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "productID" to attributes.productID,
        "productName" to attributes.productName,
        "videoID" to attributes.videoID,
        "videoName" to attributes.videoName,
        "goalName" to attributes.goalName,
        "goalID" to attributes.goalID,
        "superGroup" to attributes.superGroup,
        "clickText" to attributes.clickText
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
