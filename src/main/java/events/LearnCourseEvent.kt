/*
 * Sends the learn tab opening to WebEngage and Firebase with locked, linkTitle and pageName, as a
 * Bundle from getBundle and as the map from getRawMap. getRawMap resets the inherited binding
 * field to a new HashMap, fills it through addAttribute and returns it, so each call starts from
 * empty.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventdata.LearnCourseEventData

/** Sent when the courses (learn) tab opens. */
class LearnCourseEvent(private val data: LearnCourseEventData) : AnalyticsEvent3() {

    override fun getEventName(): String = "learn_course"

    override fun getBundle(): Bundle = Bundle().apply {
        putBoolean("locked", data.locked)
        putString("linkTitle", data.linkTitle)
        putString("pageName", data.pageName)
    }

    override fun getRawMap(): HashMap<*, *> {
        binding = HashMap()
        addAttribute("locked", data.locked)
        addAttribute("linkTitle", data.linkTitle)
        addAttribute("pageName", data.pageName)
        return binding
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.WEB_ENGAGE || provider == AnalyticsTracker.Provider.FIREBASE
}
