/*
 * Reports a test enrolment to Firebase and WebEngage as "test_enrolled", building a new Bundle
 * from the constructor values on each call; nullable strings are stored as given.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.misc.TestSpecificExam

/** The student enrolled in a test: its title and id, the exams it serves, its window and kind. */
class TestEnrolledEvent(
    private val title: String?,
    private val testId: String?,
    private val specificExams: Array<TestSpecificExam>?,
    private val startDate: String?,
    private val endDate: String?,
    private val isLiveTest: Boolean,
    private val isFree: Boolean
) : AnalyticsEvent3() {

    override fun getEventName(): String = "test_enrolled"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("testName", title)
        putString("testID", testId)
        // Exam names are joined with commas and a null name becomes empty, so the names "SSC",
        // null and "Bank" give "SSC,,Bank"; a null array gives an empty string.
        putString("exams", specificExams?.joinToString(",") { it.name.orEmpty() } ?: "")
        putString("startDate", startDate)
        putString("endDate", endDate)
        putBoolean("isLiveTest", isLiveTest)
        putBoolean("isFree", isFree)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
