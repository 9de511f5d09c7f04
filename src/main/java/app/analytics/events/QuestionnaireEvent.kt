/*
 * Builds one of three questionnaire events from a QuestionnaireEventAttributes object: viewed,
 * submitted or dismiss. The enum passed to the constructor chooses the event name. The same four
 * fields (groupID, type, productID and productType) go into a Bundle filled in init and into a map
 * rebuilt by buildMap on each getMap call. Only WebEngage is reported as a receiving provider.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.analytics_events.attributes.QuestionnaireEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class QuestionnaireEvent(
   questionSubmittedEventAttributes: QuestionnaireEventAttributes,
   eventName: QuestionnaireEventName
) :
    AnalyticsEvent3() {
    private val attributes: QuestionnaireEventAttributes
    private val eventType:QuestionnaireEventName
    companion object{
        enum class QuestionnaireEventName{
            QUESTIONNAIRE_VIEWED,
            QUESTIONNAIRE_SUBMITTED,
            QUESTIONNAIRE_DISMISS
        }
    }

    private var bundle: Bundle = Bundle();

    init {
        attributes = questionSubmittedEventAttributes
        eventType = eventName
        bundle = Bundle()
        bundle.putString("groupID", questionSubmittedEventAttributes.groupID)
        bundle.putString("type", questionSubmittedEventAttributes.type)
        bundle.putString("productID", questionSubmittedEventAttributes.productID)
        bundle.putString("productType", questionSubmittedEventAttributes.productType)
    }



    override fun getMap(): java.util.HashMap<String, Any?> {
        return buildMap() as java.util.HashMap<String, Any?>
    }

    override fun buildMap(): HashMap<*, *> {
        paramMap = HashMap()
        put("groupID", attributes.groupID)
        put("type", attributes.type)
        put("productID", attributes.productID)
        put("productType", attributes.productType)
        return paramMap
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        // The when covers every constant and has no else branch, so a new constant will not
        // compile until it is given a name here. For example, QUESTIONNAIRE_DISMISS yields
        // "questionnaire_dismiss".
        return when(eventType){
            QuestionnaireEventName.QUESTIONNAIRE_VIEWED-> {
                "questionnaire_viewed"
            }
            QuestionnaireEventName.QUESTIONNAIRE_SUBMITTED-> {
                "questionnaire_submitted"
            }
            QuestionnaireEventName.QUESTIONNAIRE_DISMISS-> {
                "questionnaire_dismiss"
            }
        }
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return when (provider) {
            // A null provider, like every provider except WebEngage, yields false.
            Provider.WEB_ENGAGE -> true
            else -> false
        }
    }

}
