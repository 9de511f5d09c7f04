/*
 * Reports a game outcome, either a reward won or a coupon claimed, to WebEngage and Firebase using
 * generic click attributes. The same six attributes fill a Bundle once in the constructor and fill
 * the inherited map on each buildMap call, under identical keys. Only eventType decides the event
 * name.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.ClickEventAttributes

class GameEvent(
    attributes: ClickEventAttributes,
    private val eventType: EventType
) : AnalyticsEvent3() {

    private var attributes = ClickEventAttributes()
    private var bundle: Bundle = Bundle()

    init {
        this.attributes = attributes
        val eventBundle = Bundle()
        // Click fields map to game fields by position: label is the goal ID and section the goal
        // name. Category, action and target are the campaign ID, name and type, and detail is the
        // coupon code.
        eventBundle.putString("goalID", attributes.label)
        eventBundle.putString("goalName", attributes.section)
        eventBundle.putString("campaignID", attributes.category)
        eventBundle.putString("campaignName", attributes.action)
        eventBundle.putString("campaignType", attributes.target)
        eventBundle.putString("couponCode", attributes.detail)
        bundle = eventBundle
    }

    override fun isEnabledFor(amp: AnalyticsTracker.Provider?): Boolean {
        return amp == AnalyticsTracker.Provider.WEB_ENGAGE || amp == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String {
        // This when is exhaustive over EventType, so adding a constant without a matching branch
        // here fails to compile.
        return when (eventType) {
            EventType.GAME_REWARD_WON -> "game_reward_won"
            EventType.GAME_COUPON_CLAIMED -> "game_coupon_claimed"
        }
    }

    override fun getMap(): HashMap<String, Any> = buildMap() as HashMap<String, Any>

    override fun buildMap(): HashMap<*, *> {
        // Resetting the map first keeps a repeated call from mixing in entries from an earlier
        // build.
        map = HashMap()
        addAttribute("goalID", attributes.label)
        addAttribute("goalName", attributes.section)
        addAttribute("campaignID", attributes.category)
        addAttribute("campaignName", attributes.action)
        addAttribute("campaignType", attributes.target)
        addAttribute("couponCode", attributes.detail)
        return map
    }

    companion object {
        enum class EventType {
            GAME_REWARD_WON, GAME_COUPON_CLAIMED
        }
    }
}
