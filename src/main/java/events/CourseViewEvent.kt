/*
 * Reports a course page view to Firebase only as "course_view". The constructor keeps the values
 * and each getBundle call builds a new Bundle. Every input except the two dates is non-null, so
 * those keys always hold the caller's value.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.Date

/**
 * A course page viewed; sent to Firebase as "course_view" with the course's price, length in
 * days, class dates (ms, 0 when unknown) and its target, target group and super group strings.
 */
class CourseViewEvent(
    private val courseName: String,
    private val courseId: String,
    private val source: String,
    private val label: String,
    private val isFree: Boolean,
    private val mrp: Int,
    private val duration: Int,
    private val startTime: Date?,
    private val endTime: Date?,
    private val targetTitle: String,
    private val targetStringId: String,
    private val targetGroupTitle: String,
    private val targetGroupStringId: String,
    private val superGroupTitle: String,
    private val superGroupStringId: String,
    private val fromScreen: String
) : AnalyticsEvent3() {

    override fun getEventName(): String = "course_view"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productName", courseName)
        putString("productID", courseId)
        putString("source", source)
        putString("label", label)
        putBoolean("isFree", isFree)
        // The list price goes out as mrp; this event has no separate current-price key.
        putInt("mrp", mrp)
        putInt("duration", duration)
        // A null Date becomes 0 milliseconds, so a course with no set start sends startTime = 0
        // rather than dropping the key.
        putLong("startTime", startTime?.time ?: 0L)
        putLong("endTime", endTime?.time ?: 0L)
        putString("target", targetTitle)
        putString("targetID", targetStringId)
        putString("targetGroup", targetGroupTitle)
        putString("targetGroupID", targetGroupStringId)
        putString("superGroup", superGroupTitle)
        putString("superGroupID", superGroupStringId)
        // fromScreen is non-null here, unlike in CourseLearnEvent, so no orEmpty is needed.
        putString("fromScreen", fromScreen)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
