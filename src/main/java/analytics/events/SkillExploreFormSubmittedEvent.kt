/*
 * Records a submitted skill explore form: form name, product ID, name and type, plus three
 * questions each paired with its response. The Bundle is filled once in init from the constructor
 * argument; getParams and buildParams both go through buildFormParams, which rebuilds the ten-key
 * map from the stored attributes, so the map's shape is defined in one place. Only Firebase and
 * WebEngage accept the event.
 */
package analytics.events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import analytics.events2.SkillExploreFormSubmittedEventAttributes

class SkillExploreFormSubmittedEvent(skillExploreFormSubmittedEventAttributes: SkillExploreFormSubmittedEventAttributes) : AnalyticsEvent3() {
    /**
     * Default instance, overwritten in init with the constructor argument before any method can
     * read it.
     */
    private var attributes: SkillExploreFormSubmittedEventAttributes = SkillExploreFormSubmittedEventAttributes()
    private var bundle: Bundle

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "skill_explore_form_submitted"
    }

    override fun getParams(): HashMap<String, Any> {
        return buildFormParams()
    }

    override fun isPlatformSupported(provider: AnalyticsTracker.Provider?): Boolean {
        return  provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    /**
     * fetch attributes, append to map
     */
    private fun buildFormParams(): HashMap<String, Any> {
        map = HashMap()
        put("formName", attributes.formName)
        put("productId", attributes.productId)
        put("productName", attributes.productName)
        put("productType", attributes.productType)
        // Each question key is paired with a "questionN_response" key; insertion order does not
        // matter since a HashMap keeps none.
        put("question1", attributes.question1)
        put("question1_response", attributes.question1Response)
        put("question2", attributes.question2)
        put("question3", attributes.question3)
        put("question2_response", attributes.question2Response)
        put("question3_response", attributes.question3Response)
        // Unchecked cast: generics are erased, so only the HashMap type is checked at run time.
        return map as HashMap<String, Any>
    }

    /**
     * Returns the same freshly built map as getParams.
     */
    public override fun buildParams(): HashMap<*, *> {
        return buildFormParams()
    }

    init {
        attributes = skillExploreFormSubmittedEventAttributes
        bundle = Bundle()
        bundle.putString("formName", skillExploreFormSubmittedEventAttributes.formName)
        bundle.putString("productId", skillExploreFormSubmittedEventAttributes.productId)
        bundle.putString("productName", skillExploreFormSubmittedEventAttributes.productName)
        // Bundle keys match the map's ten keys, just put in a different order, which lookups by
        // key do not depend on.
        bundle.putString("question2", skillExploreFormSubmittedEventAttributes.question2)
        bundle.putString("question1", skillExploreFormSubmittedEventAttributes.question1)
        bundle.putString("question3", skillExploreFormSubmittedEventAttributes.question3)
        bundle.putString("productType", skillExploreFormSubmittedEventAttributes.productType)
        bundle.putString("question2_response", skillExploreFormSubmittedEventAttributes.question2Response)
        bundle.putString("question1_response", skillExploreFormSubmittedEventAttributes.question1Response)
        bundle.putString("question3_response", skillExploreFormSubmittedEventAttributes.question3Response)
    }

    companion object
}
