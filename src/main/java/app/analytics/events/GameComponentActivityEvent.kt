package app.analytics.events

import android.os.Bundle
import app.analytics.GameComponentAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

/**
 * Implementation of [AnalyticsEvent] to log an event for game component activity
 * @property attributes is the data holder class/attributes which maintains to log an event
 */

class GameComponentActivityEvent(attributes: GameComponentAttributes) : AnalyticsEvent() {

    override fun getEventName(): String
        = "game_component_activity"
    /**
     * Public and lateinit, but init always sets it, so reading it after construction never fails.
     */
    lateinit var attributes: GameComponentAttributes
    private var bundle: Bundle = Bundle()

    init {
        this.attributes = attributes
        bundle = Bundle().apply {
            putString("goalID", attributes.goalId)
            putString("campaignID", attributes.campaignId)
            putString("campaignType", attributes.campaignType)
            putString("screen", attributes.screen)
            putString("category", attributes.category)
            // rewardWon is put as a boolean, while every other field is a string.
            putBoolean("rewardWon", attributes.rewardWon)
            putString("userType", attributes.userType)
        }
    }

    /**
     * supportsProvider method checks for post event to the [Provider] [Provider.WEB_ENGAGE] and [Provider.FIREBASE]
     * @return [true] if attributes is on the [Provider.WEB_ENGAGE] or [Provider.FIREBASE], [false] otherwise
     */
    override fun supportsProvider(provider: Provider?): Boolean {
        return when (provider) {
            Provider.WEB_ENGAGE, Provider.FIREBASE -> true
            else -> false
        }
    }

    /**
     * toMap delegates to buildParams, so WebEngage gets the same seven keys that Firebase gets in
     * the bundle.
     */
    override fun toMap(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        attributes.let {
            addParam("goalID", it.goalId)
            addParam("campaignID", it.campaignId)
            addParam("campaignType", it.campaignType)
            addParam("screen", it.screen)
            addParam("category", it.category)
            addParam("rewardWon", it.rewardWon)
            addParam("userType", it.userType)
        }
        return map
    }

    override fun getBundle(): Bundle? {
        return bundle
    }

    companion object
}
