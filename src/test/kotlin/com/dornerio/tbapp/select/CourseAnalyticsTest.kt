// Job: a course's analytics and leaderboard (AnalyticsandLeaderboardActivity.start) show the
// student's study hours: 27,000 s watched in the course are 7.5 hours, 7,200 s of them in the last
// week are "+2 hrs than last week". A class of its own (its own
// JVM): Compose's UI dispatcher is one per JVM, and after an earlier Compose screen's test it can
// keep a dispatch that the looper's reset between tests dropped, so this screen's load never starts.
package com.dornerio.tbapp.select

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForFrames
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.select.analyticsModule.AnalyticsandLeaderboardActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseAnalyticsTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun courseAnalyticsShowTheStudyHours() {
        server.answer("/api/v1/class/course-1/stats/me", """{"data":{"overallStats":{"watchDr":27000},"comparison":{"timeSpent":7200}}}""")
            .answer("/api/v1/class/course-1/attendance/me", """{"data":{}}""")
            .answer("/api/v1/class/course-1/leaderboard/me", """{"data":{}}""")
            .answer("/api/v2/class/course-1/student/student-1", """{"data":{}}""")
            .install()
        val screen = open(AnalyticsandLeaderboardActivity::class.java) {
            AnalyticsandLeaderboardActivity.start(it, "course-1", "Maths", false, false, false)
        }
        val texts = waitForFrames(screen, draw = false) { "Total study hours" in it }
        assertTrue(texts.toString(), "Analytics" in texts && texts.any { it.startsWith("7.5 ") })
        // Beside them, the 7,200 s of the last seven days: two hours more than last week.
        assertTrue(texts.toString(), texts.any { it.startsWith("7.5  +2 hrs than last week") })
    }
}
