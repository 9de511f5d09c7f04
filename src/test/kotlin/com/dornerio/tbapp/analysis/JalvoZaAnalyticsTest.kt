package com.dornerio.tbapp.analysis

import android.app.Activity
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import com.dornerio.tbapp.tb_super.analytics.JalvoZaAnalyticsAndLeaderBoardActivity
import org.junit.After
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.goal.Screens.waitForFrames
import com.dornerio.tbapp.goal.clickText
import com.dornerio.tbapp.masterclass.Compose
import org.robolectric.annotation.GraphicsMode
import com.dornerio.tbapp.resource_module.R as ResourceR
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A goal's analytics and weekly leaderboard (JalvoZaAnalyticsAndLeaderBoardActivity, opened by its
// start helper) show the student's study hours and question stats and the leaders the server gives,
// and "View more" adds the leaderboard's next page.
@RunWith(RobolectricTestRunner::class)
class JalvoZaAnalyticsTest {

    private val server = ServerAnswers()

    @Before
    fun signIn() = AppPrefs.saveStudent(Student().apply { _id = "s-9" })

    @After
    fun removeServer() = server.remove()

    private fun page(vararg ranks: Int) = """{"success":true,"data":{"_id":"lb-1","goalId":"g-1","available":true,"availableFrom":"2026-12-07T00:00:00Z","startDate":"2026-12-14T00:00:00Z","endDate":"2026-12-21T00:00:00Z",
        "me":{"sId":"s-9","rank":30,"timeSpent":600,"maxStreak":1},
        "leaderboard":[${ranks.joinToString { """{"sId":"s-$it","rank":$it,"timeSpent":${3600 * (40 - it)},"maxStreak":2}""" }}],
        "stuMap":{${ranks.joinToString { """"s-$it":{"sid":"s-$it","name":"Name$it","image":""}""" }}}}}"""

    /** Drawn under native graphics, so that the page's Compose rows are laid out and read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun analyticsShowTheStatsAndTheWeeklyLeaders() {
        server.answer("/api/v1/goals/g-1/stats/me", """{"success":true,"data":{"stats":{"timeSpent":5400,"targetTime":7200,"currentStreak":2,"maxStreak":4,
                "questionSummary":{"total":120,"correct":90},"lastWeek":{"questionsAttempted":30,"timeSpent":7200},"testsAttempted":3,"notesAttempted":1,
                "timeSpentLog":[{"date":"2020-01-10","timeSpent":3600},{"date":"2020-01-11","timeSpent":0}]}}}""")
            .answer("/api/v1/goals/g-1/leaderboard/me", page(*(1..20).toList().toIntArray()))
            .install()
        val screen = Screens.open<Activity> { JalvoZaAnalyticsAndLeaderBoardActivity.start(it, "g-1", "Banking") }
        val texts = waitForFrames(screen) { "Total study hours" in it }
        assertTrue(texts.toString(), "1.5  +2 hrs than last week" in texts)
        // The chart's days: the hour studied on 10 Jan is a bar, only 11 Jan reads Absent.
        val days = waitForFrames(screen) { "11 Jan" in it }
        assertTrue(days.toString(), "10 Jan" in days && days.count { it == screen.getString(ResourceR.string.absent) } == 1)

        // The question stats below the study hours, then the weekly leaderboard: its top three, then the other rows of the first page; "View more" pages on.
        val list = Compose.nodes(screen).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
        val questions = waitForFrames(screen) { "Accuracy" in it }
        assertTrue(questions.toString(), questions.containsAll(listOf("120  +30 than last week", "90", "30", "75%")))
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(4)
        // (The top three's names are laid out over three lines, the other rows' ranks padded: texts are trimmed.)
        val leaders = waitForFrames(screen) { texts -> texts.any { it.trim() == "You" } }.map { it.trim() }
        assertTrue(leaders.toString(), leaders.containsAll(listOf("Weekly leaderboard", "Name1", "Name2", "Name3", "30", "You")))
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 150f)
        waitForFrames(screen) { texts -> texts.map { it.trim() }.containsAll(listOf("4", "Name4")) }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
        waitForFrames(screen) { "Name20" in it }
        server.answer("/api/v1/goals/g-1/leaderboard/me", page(21))
        clickText(screen.window.decorView, screen.getString(ResourceR.string.view_more_cap))
        // The next page's rows are added at the end of the list: it is scrolled there as they come.
        waitForFrames(screen) { list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f); "Name21" in it }
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/goals/g-1/leaderboard/me?skip=20&limit=20") })
    }

    /** A leader among the top three who has given no name shows as "User" and the end of its id. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTopLeaderWithoutANameShowsAsUser() {
        server.answer("/api/v1/goals/g-1/stats/me", """{"success":true,"data":{"stats":{"timeSpent":5400,"targetTime":7200,
                "questionSummary":{"total":120,"correct":90},"lastWeek":{"questionsAttempted":30,"timeSpent":7200}}}}""")
            .answer("/api/v1/goals/g-1/leaderboard/me", page(1, 2, 3).replace(""""name":"Name2",""", ""))
            .install()
        val screen = Screens.open<Activity> { JalvoZaAnalyticsAndLeaderBoardActivity.start(it, "g-1", "Banking") }
        waitForFrames(screen) { "Total study hours" in it }
        val list = Compose.nodes(screen).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(4)
        val leaders = waitForFrames(screen) { texts -> texts.any { it.trim() == "You" } }.map { it.trim() }
        assertTrue(leaders.toString(), leaders.containsAll(listOf("Name1", "User\ns-2", "Name3")))
    }

    /** A week with fewer study hours than the last reads as the hours less, with one minus sign. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fewerHoursThanLastWeekShowWithOneMinusSign() {
        server.answer("/api/v1/goals/g-1/stats/me", """{"success":true,"data":{"stats":{"timeSpent":5400,"targetTime":7200,
                "questionSummary":{"total":120,"correct":90},"lastWeek":{"questionsAttempted":30,"timeSpent":-7200}}}}""")
            .answer("/api/v1/goals/g-1/leaderboard/me", page(1, 2, 3))
            .install()
        val screen = Screens.open<Activity> { JalvoZaAnalyticsAndLeaderBoardActivity.start(it, "g-1", "Banking") }
        val texts = waitForFrames(screen) { "Total study hours" in it }
        assertTrue(texts.toString(), "1.5  -2 hrs than last week" in texts)
    }
}
