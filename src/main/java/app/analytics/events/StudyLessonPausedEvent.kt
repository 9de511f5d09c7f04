/*
 * Reports a paused study lesson to WebEngage, but only when the caller passes enabled as true.
 * Otherwise isEnabledFor answers false for every provider. The param map has nine values: the five
 * that also fill the Bundle at construction, plus chapter and section IDs and names.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.StudyLessonPausedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class StudyLessonPausedEvent(private val attributes: StudyLessonPausedEventAttributes, private val enabled: Boolean) : AnalyticsEvent3() {
    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = with(attributes) {
        Bundle().apply {
            putString("entityID", entityID)
            putString("screen", screen)
            putString("type", type)
            putString("entityName", entityName)
            putString("superGroup", superGroup)
        }
    }
    override fun getEventName(): String
        = "study_lesson_paused"

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {
        with(attributes) {
            binding = HashMap()
            addParam("entityID", entityID)
            addParam("screen", screen)
            addParam("superGroup", superGroup)
            addParam("entityName", entityName)
            addParam("type", type)
            addParam("chapterID", chapterID)
            addParam("sectionName", sectionName)
            addParam("chapterName", chapterName)
            addParam("sectionID", sectionID)
            return binding
        }
    }

    /**
     * Both conditions must hold. Example: enabled false with WEB_ENGAGE gives false, and enabled
     * true with FIREBASE also gives false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = provider == AnalyticsTracker.Provider.WEB_ENGAGE && enabled
}
