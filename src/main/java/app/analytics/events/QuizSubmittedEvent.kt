/*
 * Reports a quiz submission to Firebase, by default under the name quiz_submitted. A
 * caller-supplied name replaces the default, and WebEngage receives the event only under the
 * default name. The bundle is built once in init from eight fields. getAttributesMap rebuilds a
 * twenty-one-entry map on each call. The two outputs share only screen, target, groupTagID and
 * groupTagName.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.QuizSubmittedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class QuizSubmittedEvent(quizSubmittedAttributes: QuizSubmittedAttributes, eventName: String?) : AnalyticsEvent3() {
    private var attributes = QuizSubmittedAttributes()
    private var bundle: Bundle = Bundle()
    private var eventName: String = "quiz_submitted"

    init {
        this.attributes = quizSubmittedAttributes
        // A null name keeps the default. Any non-null name replaces it: for example, passing
        // "quiz_retried" changes getEventName and also turns off WebEngage tracking.
        if (eventName != null) {
            this.eventName = eventName
        }

        this.bundle = Bundle().apply {
            putString("entityID", quizSubmittedAttributes.entityID)
            putString("type", quizSubmittedAttributes.type)
            putString("target", quizSubmittedAttributes.target)
            putString("screen", quizSubmittedAttributes.screen)
            putString("entityName", quizSubmittedAttributes.entityName)
            putString("clickText", quizSubmittedAttributes.clickText)
            putString("groupTagID", quizSubmittedAttributes.groupTagID)
            putString("groupTagName", quizSubmittedAttributes.groupTagName)
        }
    }

    override fun getBundle(): Bundle = bundle

    /**
     * This returns the name fixed in init, which is either the default or the caller's non-null
     * override.
     */
    override fun getEventName(): String = eventName

    override fun getAttributesMap(): HashMap<String, @JvmSuppressWildcards Any?> {
        binding = HashMap()
        addAttribute("course", attributes.course)
        addAttribute("testID", attributes.testID)
        addAttribute("testName", attributes.testName)
        addAttribute("subject", attributes.subject)
        addAttribute("exam", attributes.exam)
        addAttribute("examList", attributes.examList)
        addAttribute("servesOnDate", attributes.servesOnDate)
        addAttribute("language", attributes.language)
        addAttribute("screen", attributes.screen)
        addAttribute("target", attributes.target)
        addAttribute("targetID", attributes.targetID)
        addAttribute("targetGroup", attributes.targetGroup)
        addAttribute("targetGroupID", attributes.targetGroupID)
        addAttribute("superGroup", attributes.superGroup)
        addAttribute("superGroupID", attributes.superGroupID)
        addAttribute("isLive", attributes.isLive)
        addAttribute("metaDataType", attributes.metaDataType)
        addAttribute("method", attributes.method)
        addAttribute("fromBanner", attributes.fromBanner)
        addAttribute("groupTagID", attributes.groupTagID)
        addAttribute("groupTagName", attributes.groupTagName)
        return binding as HashMap<String, Any?>
    }

    // WebEngage only receives the default quiz_submitted event
    override fun isTrackedBy(channel: AnalyticsTracker.Provider?) =
        when (channel) {
            // The check uses the final event name, so a caller who passes "quiz_submitted"
            // explicitly still reaches WebEngage.
            AnalyticsTracker.Provider.WEB_ENGAGE -> if (eventName == "quiz_submitted") true else false
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }

    companion object
}
