/*
 * Reports a visit to a study lesson tab page with screen and superGroup. Whether it is sent is
 * fixed for each instance by the constructor flag.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.StudyLessonPageAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class StudyLessonPageVisitedEvent
constructor(private val studyLessonPageVisitedEventAttributes: StudyLessonPageAttributes,private val shouldTriggerEventForWebEngage: Boolean): AnalyticsEvent() {

    override fun getEventName() = "study_lesson_tab_page_visited"
    // Only WebEngage can ever receive this event, and only when shouldTriggerEventForWebEngage is
    // true. Firebase is listed but returns false, like every other provider.
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when(provider) {
        AnalyticsTracker.Provider.FIREBASE -> false
        AnalyticsTracker.Provider.WEB_ENGAGE -> shouldTriggerEventForWebEngage
        else -> false
    }

    private val bundle = Bundle().apply {
        putString("screen", studyLessonPageVisitedEventAttributes.getScreen())
        putString("superGroup", studyLessonPageVisitedEventAttributes.getGroup())
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun buildParams(): HashMap<*, *>? {
        map = HashMap()
        addParam("screen", studyLessonPageVisitedEventAttributes.getScreen())
        addParam("superGroup", studyLessonPageVisitedEventAttributes.getGroup())
        return map
    }

    // The map is rebuilt on each call and cast without a check to String keys and Any values.
    override fun getParamMap(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

}
