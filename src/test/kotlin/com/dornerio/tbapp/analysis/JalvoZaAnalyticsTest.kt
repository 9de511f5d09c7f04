package com.dornerio.tbapp.analysis

import android.app.Activity
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import com.dornerio.tbapp.tb_super.analytics.JalvoZaAnalyticsAndLeaderBoardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base_tb_super.analytics.models.JalvoZaAnalyticsAndLeaderboardUiState
import jalvoza.analytics.viewmodel.JalvoZaAnalyticsAndLeaderboardViewModel
import com.dornerio.tbapp.resource_module.R as ResourceR
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A goal's analytics and weekly leaderboard (JalvoZaAnalyticsAndLeaderBoardActivity, opened by its
// start helper) show the student's question stats and the leaders the server gives.
@RunWith(RobolectricTestRunner::class)
class JalvoZaAnalyticsTest {

    private val server = ServerAnswers()

    @Before
    fun signIn() = AppPrefs.saveStudent(Student().apply { _id = "s-9" })

    @After
    fun removeServer() = server.remove()

    private fun leader(id: String, rank: Int) = """{"sId":"$id","rank":$rank,"timeSpent":${7200000L * (5 - rank)},"maxStreak":${5 - rank}}"""

    @Test
    fun analyticsShowTheStatsAndTheWeeklyLeaders() {
        server.answer("/api/v1/goals/g-1/stats/me", """{"success":true,"data":{"stats":{"timeSpent":3600000,"targetTime":7200000,"currentStreak":2,"maxStreak":4,
                "questionSummary":{"total":120,"correct":90},"lastWeek":{"questionsAttempted":30,"timeSpent":1800000},"testsAttempted":3,"notesAttempted":1}}}""")
            .answer("/api/v1/goals/g-1/leaderboard/me", """{"success":true,"data":{"_id":"lb-1","goalId":"g-1","available":true,"availableFrom":"2026-12-07T00:00:00Z","startDate":"2026-12-14T00:00:00Z","endDate":"2026-12-21T00:00:00Z",
                "me":{"sId":"s-9","rank":7,"timeSpent":600000,"maxStreak":1},
                "leaderboard":[${leader("s-1", 1)},${leader("s-2", 2)},${leader("s-3", 3)}],
                "stuMap":{"s-1":{"sid":"s-1","name":"Asha Rao","image":""},"s-2":{"sid":"s-2","name":"Vikram","image":""},"s-3":{"sid":"s-3","name":"Meera Das","image":""}}}}""")
            .install()
        val screen = Screens.open<Activity> { JalvoZaAnalyticsAndLeaderBoardActivity.start(it, "g-1", "Banking") }
        val texts = Screens.waitForText(screen, screen.getString(ResourceR.string.action_analytics))
        assertTrue(texts.toString(), server.calls.any { it.startsWith("/api/v1/goals/g-1/leaderboard/me?skip=0&limit=20") })

        // Here the page's Compose list does not lay out its rows (only the top bar's title is
        // read), so the loaded state is read from the screen's view model.
        val page = (screen as FragmentActivity).supportFragmentManager.fragments.single()
        val model = ViewModelProvider(page)[JalvoZaAnalyticsAndLeaderboardViewModel::class.java]
        var state: Any? = null
        Screens.waitFor { state = model.uiStateFlow.value; state is JalvoZaAnalyticsAndLeaderboardUiState.Success }
        val data = (state as JalvoZaAnalyticsAndLeaderboardUiState.Success).data
        assertEquals(120L, data.totalQuestionsAttemptedUiData?.totalQuestionsAttempted)
        assertEquals(listOf("s-1", "s-2", "s-3"), data.weeklyLeaderboardUiData?.topLeaders?.map { it.studentId })
        // The student is not among the top three, so their own row heads the rest.
        assertEquals(7, data.weeklyLeaderboardUiData?.bottomLeaders?.first()?.rank)
    }
}
