/*
 * Maps a clicked course-page row, as held by a SectionalSummaryViewHolder, into a Firebase
 * "course_item_click" Bundle with six keys. The holder's fields are read each time getBundle runs,
 * so the values are those at send time, not at construction.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.SectionalSummaryViewHolder
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A row of a course page clicked; sent to Firebase as "course_item_click". */
class CourseItemClickEvent(private val attributes: SectionalSummaryViewHolder) : AnalyticsEvent3() {

    override fun getEventName(): String = "course_item_click"

    override fun getBundle(): Bundle = Bundle().apply {
        putInt("position", attributes.position)
        putString("productID", attributes.courseId)
        putString("productName", attributes.courseName)
        putString("screen", attributes.screenName)
        putString("source", attributes.source)
        putString("target", attributes.target)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
