/*
 * Reports a failure with entity, question, stage, error and state details to Firebase and
 * WebEngage, under a name chosen by the caller. Nothing is cached: getBundle and buildParamMap
 * each read the attributes afresh on every call, so both reflect the attributes at call time.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes

class PrinoVexFailureEvent(
    private val attributes: PrinoVexFailureAttributes,
    private val eventName: String
) : AnalyticsEvent3() {

    override fun getBundle():Bundle{
        return Bundle().apply {
            putString("entityName",attributes.entityName)
            putString("entityID",attributes.entityId)
            putString("questionID",attributes.quesId)
            putString("type",attributes.quesType)
            // The stage goes out under the key category and the error under label. The map below
            // uses the same keys.
            putString("category",attributes.stage)
            putString("label",attributes.error)
            putString("state",attributes.state)
        }
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun buildParams(): HashMap<String?, Any?> {
        return buildParamMap() as HashMap<String?, Any?>
    }

    override fun buildParamMap(): HashMap<*, *> {
        binding = HashMap()
        put("entityName",attributes.entityName)
        put("entityID",attributes.entityId)
        put("questionID",attributes.quesId)
        put("type",attributes.quesType)
        put("category",attributes.stage)
        put("label",attributes.error)
        put("state",attributes.state)
        return binding
    }

    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
