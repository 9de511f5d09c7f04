/*
 * Describes one of five answer-writing analytics events, chosen by the enum passed in, and sends
 * it only to WebEngage and Firebase. Attribute values are copied into a Bundle once, when the
 * event is constructed, while the parameter map is rebuilt from the attributes each time it is
 * requested.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.AnswerWritingEventsAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class AnswerWritingEvent(private val attributes: AnswerWritingEventsAttributes, private val eventType: AnswerWritingEventType): AnalyticsEvent() {

    companion object {
        /**
         * Each constant maps to exactly one event name in getEventName; because that when is
         * exhaustive over the enum, a new constant will not compile until it gets a branch there.
         */
        enum class AnswerWritingEventType {
            CARD_CLICKED,
            CARD_CATEGORY_CHANGED,
            SUBMISSION_ADDED,
            SUBMISSION_UPVOTED,
            PAGE_VIEWED
        }
    }

    override fun getEventName() = when(eventType) {
        AnswerWritingEventType.CARD_CLICKED -> "answer_writing_card_clicked"
        AnswerWritingEventType.CARD_CATEGORY_CHANGED -> "answer_writing_card_category_changed"
        AnswerWritingEventType.SUBMISSION_ADDED -> "answer_writing_submission_added"
        AnswerWritingEventType.SUBMISSION_UPVOTED -> "answer_writing_submission_upvoted"
        AnswerWritingEventType.PAGE_VIEWED -> "answer_writing_page_viewed"
    }

    /**
     * A null provider falls to the else branch and returns false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when(provider) {
        AnalyticsTracker.Provider.WEB_ENGAGE -> true
        AnalyticsTracker.Provider.FIREBASE -> true
        else -> false
    }

    /**
     * This runs during construction, so later changes to the attributes object never reach this
     * Bundle.
     */
    private val bundle = Bundle().apply {
        putString("screen", attributes.screen)
        putString("answerWritingCategory", attributes.answerWritingCategory)
        putString("goalID",attributes.goalID)
        putString("goalName",attributes.goalName)
        putString("screen", attributes.screen)
        putString("category", attributes.category)
        putString("doubtID", attributes.doubtID)
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun buildParams(): HashMap<*, *>? {
        // Replacing the inherited map before adding keys stops a repeated call from keeping
        // entries from an earlier build.
        map = HashMap()
        addParam("screen", attributes.screen)
        addParam("answerWritingCategory", attributes.answerWritingCategory)
        addParam("goalID", attributes.goalID)
        addParam("goalName", attributes.goalName)
        addParam("screen", attributes.screen)
        addParam("category", attributes.category)
        addParam("doubtID", attributes.doubtID)
        return map
    }

    override fun getParamMap(): HashMap<String?, Any?> {
        return buildParams() as HashMap<String?, Any?>
    }

}
