/*
 * Produces the "study_quiz_submitted" event as a Firebase-only Bundle built once from the quiz
 * attributes. It has no parameter map and mixes string fields with an Int view count and a Long
 * watch time.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.GalveVanQuizSubmittedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class StudyQuizSubmittedEvent(galveVanQuizSubmittedAttributes: GalveVanQuizSubmittedAttributes) : AnalyticsEvent() {
    companion object;

    private var bundle: Bundle = Bundle()
    private var attributes: GalveVanQuizSubmittedAttributes = GalveVanQuizSubmittedAttributes()

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return this.eventName
    }

    override fun isEnabledFor(channel: Provider?): Boolean {
        return channel == Provider.FIREBASE
    }

    private val eventName: String = "study_quiz_submitted"

    /**
     * The property initializers above have already run, so this replaces the empty attributes
     * before the bundle reads from them.
     */
    init {
        attributes = galveVanQuizSubmittedAttributes

        bundle = Bundle().apply {
            putString("entityID", attributes.entityID)
            putString("language", attributes.language)
            putString("type", attributes.type)
            putString("screen", attributes.screen)
            putString("clickText", attributes.clickText)
            // putInt and putLong match the attribute types, so anything reading these keys back
            // must use getInt and getLong.
            putInt("viewCount", attributes.viewCount)
            putString("target", attributes.target)
            putString("entityName", attributes.entityName)
            putLong("watchTime", attributes.watchTime)
        }
    }
}
