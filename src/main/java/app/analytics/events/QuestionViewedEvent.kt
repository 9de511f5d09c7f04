/*
 * Describes a questionnaire view with goal ID and goal name, stored in a Bundle at construction
 * and rebuilt as a parameter map on each getParams call. The event name is not fixed. It comes
 * from the QuestionnaireEventType passed in, which selects the pre or post variant.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.QuestionViewedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class QuestionViewedEvent(
    private val attributes: QuestionViewedAttributes,
    private val eventType: QuestionnaireEventType
) : AnalyticsEvent() {
    private var bundle: Bundle = Bundle()

    init {
        bundle = bundle.apply {
            putString("goalID", attributes.goalID)
            putString("goalName", attributes.goalName)
        }
    }
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        // The when covers both enum values with no else branch, so a new enum value will not
        // compile until it gets a name here.
        return when(eventType){
            QuestionnaireEventType.QUESTIONNAIRE_VIEWED_POST -> "questionnaire_viewed_post"
            QuestionnaireEventType.QUESTIONNAIRE_VIEWED_PRE ->"questionnaire_viewed_pre"
        }
    }

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *>? {
        // Resetting the map on each call keeps repeated getParams calls to the two goal entries.
        this.map = HashMap<String, Any>()
        addParam("goalID", attributes.goalID)
        addParam("goalName", attributes.goalName)
        return this.map
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        // Both Firebase and WebEngage receive this event; any other provider, including null, does
        // not.
        return if (provider == Provider.FIREBASE  || provider == Provider.WEB_ENGAGE) {
            true
        } else {
            false
        }
    }


    companion object{
        /**
         * The enum is nested in the companion object, and the constructor takes one of these two
         * values.
         */
        enum class QuestionnaireEventType {
            QUESTIONNAIRE_VIEWED_POST,
            QUESTIONNAIRE_VIEWED_PRE
        }
    }
}
