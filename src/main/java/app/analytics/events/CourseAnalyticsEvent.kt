/*
 * Records a Firebase-only event named "Download". Its bundle holds the five constructor strings
 * under fixed keys, is filled once in init, and is returned as the same Bundle on every getBundle
 * call.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker

class CourseAnalyticsEvent(
    screenCategory: String?,
    courseName: String?,
    action: String?,
    entityID: String?,
    entityName: String?
) : AnalyticsEvent3() {

    private val bundle = Bundle()
    private val eventName = "Download"

    /**
     * A null argument is still put, stored as a null value under its key rather than left out.
     */
    init {
        bundle.putString("screenCategory", screenCategory)
        bundle.putString("courseName", courseName)
        bundle.putString("action", action)
        bundle.putString("entityID", entityID)
        bundle.putString("entityName", entityName)
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE
    }
}
