/*
 * Turns one CardContent into an analytics event named challenge_a_friend that only Firebase
 * tracks. The constructor copies the card's fields into a Bundle once, and getBundle returns that
 * same Bundle, so the values sent are the ones the card held at construction. Every key holds a
 * String except marks, which holds the card's rating as a float.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.CardContent
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ChallengeAFriendClickedEvent(
    challengeAFriendClickedEventAttributes: CardContent
) : AnalyticsEvent3() {

    private var attributes: CardContent = CardContent()
    private var bundle: Bundle = Bundle()
    private val eventName: String

    init {
        this.eventName = EVENT_NAME
        this.attributes = challengeAFriendClickedEventAttributes
        // The keys do not match the card field names: entityID gets the title, screen the
        // imageUrl, entityName the subtitle, target the label, type the description, category the
        // buttonText and medium the footer.
        this.bundle = Bundle().apply {
            putString(ENTITY_ID, challengeAFriendClickedEventAttributes.title)
            putString(SCREEN, challengeAFriendClickedEventAttributes.imageUrl)
            putString(ENTITY_NAME, challengeAFriendClickedEventAttributes.subtitle)
            putString(TARGET, challengeAFriendClickedEventAttributes.label)
            putString(TYPE, challengeAFriendClickedEventAttributes.description)
            putFloat(MARKS, challengeAFriendClickedEventAttributes.rating)
            putString(CATEGORY, challengeAFriendClickedEventAttributes.buttonText)
            putString(MEDIUM, challengeAFriendClickedEventAttributes.footer)
        }
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getEventName(): String {
        return this.eventName
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }

    companion object {
        const val EVENT_NAME = "challenge_a_friend"
        const val ENTITY_ID = "entityID"
        const val SCREEN = "screen"
        const val ENTITY_NAME = "entityName"
        const val TARGET = "target"
        const val TYPE = "type"
        const val MARKS = "marks"
        const val CATEGORY = "category"
        const val MEDIUM = "medium"
    }
}
