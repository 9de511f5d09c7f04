/*
 * Builds a study-practice-paused event carrying eight section, chapter, entity and target fields
 * for the FIREBASE and WEB_ENGAGE providers. The same eight keys go into a Bundle built once in
 * init and into a map that buildParams rebuilds from attributes on each getParams call. The two
 * are filled in different orders, which changes neither container. A non-null eventNameOverride
 * replaces the default name, so one class can report under several names.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.StudyPracticePausedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

class StudyPracticePausedEvent(
    studyPracticePausedEventAttributes: StudyPracticePausedAttributes,
    private val eventNameOverride: String?
    ) : AnalyticsEvent3() {

    private var attributes = StudyPracticePausedAttributes()
    override fun getBundle(): Bundle = bundle
    private var bundle: Bundle = Bundle()

    init{
        // Replaces the default StudyPracticePausedAttributes from the property initialiser, so
        // buildParams later reads the caller's object.
        attributes=studyPracticePausedEventAttributes
        bundle= Bundle().apply {
            putString("sectionID", studyPracticePausedEventAttributes.sectionId)
            putString("entityID", studyPracticePausedEventAttributes.entityId)
            putString("superGroup", studyPracticePausedEventAttributes.superGroup)
            putString("chapterName", studyPracticePausedEventAttributes.chapterName)
            putString("target", studyPracticePausedEventAttributes.target)
            putString("entityName", studyPracticePausedEventAttributes.entityName)
            putString("chapterID", studyPracticePausedEventAttributes.chapterId)
            putString("sectionName", studyPracticePausedEventAttributes.sectionName)
        }
    }

    override fun getEventName(): String
        = eventNameOverride ?: "study_practice_paused"

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("entityID", attributes.entityId)
        addParam("entityName", attributes.entityName)
        addParam("superGroup", attributes.superGroup)
        addParam("target", attributes.target)
        addParam("chapterID", attributes.chapterId)
        addParam("chapterName", attributes.chapterName)
        addParam("sectionID", attributes.sectionId)
        addParam("sectionName", attributes.sectionName)
        return map
    }

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean {
        return listOf(
                AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.WEB_ENGAGE
        ).contains(channel)
    }

    companion object
}
