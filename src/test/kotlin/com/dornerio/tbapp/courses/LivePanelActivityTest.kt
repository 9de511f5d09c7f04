package com.dornerio.tbapp.courses

import com.dornerio.tbapp.android.ui.activities.livePanel.LivePanelActivity
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher.RevampedTestNavigator
import com.dornerio.tbapp.start.StartScreen
import galralin.RevampedTestBundle
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.dornerio.tbapp.resource_module.R as ResourceR

// Job: live tests of a category (the live panel's category deep link): the panel is titled by the
// category, shows its ongoing and attempted tabs, and lists the live tests the server gives for the
// category with their call to action (a test that has not started yet asks to register) and, on a
// scholarship test, its Scholarship tag.
// Opened without a category (from a quiz) it takes the default live panel title.
@RunWith(RobolectricTestRunner::class)
class LivePanelActivityTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun categoryPanelListsTheCategorysLiveTests() {
        server.answer(
            "/api/v2_1/live-panel/get",
            """{"success":true,"message":"","curTime":"2030-05-01T10:00:00Z","data":{"registeredTests":[],"liveTests":[
              {"id":"t1","title":"Banking Mock Live","startTime":"2030-05-03T10:00:00Z","endTime":"2030-05-03T12:00:00Z","isScholarship":true}]}}"""
        ).install()
        val screen = open<LivePanelActivity> { LivePanelActivity.startLivePanelWithCategory(it, "cat-1", "Banking") }

        val texts = shownTexts(screen, "Banking Mock Live", screen.getString(ResourceR.string.scholarship))
        for (text in listOf("Banking", "Ongoing", "Attempted", "Banking Mock Live",
                screen.getString(ResourceR.string.register), screen.getString(ResourceR.string.scholarship))) {
            assertTrue(texts.toString(), text in texts)
        }
        assertTrue(server.calls.toString(), server.calls.any { "categoryId=cat-1" in it && "limit=10" in it })
    }

    @Test
    fun anOngoingLiveTestsStartTestOpensTheTest() {
        server.answer(
            "/api/v2_1/live-panel/get",
            """{"success":true,"message":"","curTime":"2026-12-10T08:00:00Z","data":{"registeredTests":[],"liveTests":[
              {"id":"lt-rail-2","title":"RRB Group D Weekly Live","startTime":"2026-12-09T09:00:00Z","endTime":"2026-12-11T09:00:00Z"}]}}"""
        ).install()
        val screen = open<LivePanelActivity> { LivePanelActivity.startLivePanelWithCategory(it, "cat-1", "Banking") }
        val start = screen.getString(ResourceR.string.start_test)
        assertTrue(shownTexts(screen, "RRB Group D Weekly Live", start).toString(), start in shownTexts(screen, start))

        // The test has begun: a touch on its card's Start test (a second after the page opened, past the card's double-tap guard) opens the test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        touchText(screen.window.decorView, start)
        shadowOf(Looper.getMainLooper()).idle()
        val test = shadowOf(screen).nextStartedActivity
        assertNotNull("Start test opened nothing", test)
        assertEquals(RevampedTestNavigator.buildIntent(screen, RevampedTestBundle(testId = "lt-rail-2")).component, test.component)
        assertTrue(test.extras.toString(), "lt-rail-2" in test.extras.toString())
    }

    @Test
    fun panelWithoutCategoryTakesTheDefaultTitle() {
        server.install()
        val screen = open<LivePanelActivity> { LivePanelActivity.startLivePanelFromQuiz(it, true, false) }

        assertTrue(screen.getString(ResourceR.string.live_panel) in StartScreen.texts(screen.window.decorView))
        // Its filters fail to load: the tab offers Retry, whose tap loads the live tests.
        val retry = screen.getString(ResourceR.string.empty_state_retry)
        assertTrue(shownTexts(screen, retry).toString(), retry in shownTexts(screen, retry))
        server.answer("/api/v2/live-panel/filters", """{"success":true,"message":"","curTime":"2030-05-01T10:00:00Z","data":{"filter":[{"type":"exam","items":[]}]}}""")
            .answer("/api/v2_1/live-panel/get", """{"success":true,"message":"","curTime":"2030-05-01T10:00:00Z","data":{"registeredTests":[],"liveTests":[
              {"id":"q1","title":"Daily GK Live Quiz","startTime":"2030-05-03T10:00:00Z","endTime":"2030-05-03T12:00:00Z"}]}}""")
        touchText(screen.window.decorView, retry)
        assertTrue(shownTexts(screen, "Daily GK Live Quiz").toString(), "Daily GK Live Quiz" in shownTexts(screen, "Daily GK Live Quiz"))
    }

    // A tap on another category's chip shows that category's quizzes in place of the last one's "no live quizzes" card.
    @Test
    fun anotherCategorysQuizzesReplaceTheEmptyCategorysCard() {
        server.answer("/api/v2/live-panel/filters", """{"success":true,"message":"","curTime":"2030-05-01T10:00:00Z","data":{"filter":[{"type":"exam","items":[
              {"_id":"cat-1","name":"Banking","isSelected":true},{"_id":"cat-2","name":"Railways","isSelected":true}]}]}}""")
            .answer("/api/v2_1/live-panel/get", """{"success":true,"message":"","curTime":"2030-05-01T10:00:00Z","data":{"registeredTests":[],"liveTests":[]}}""")
            .install()
        val screen = open<LivePanelActivity> { LivePanelActivity.startLivePanelFromQuiz(it, true, false) }
        val none = screen.getString(ResourceR.string.no_live_quizzes_found)
        assertTrue(shownTexts(screen, none, "Railways").toString(), shownTexts(screen, none, "Railways").containsAll(listOf(none, "Railways")))

        server.answer("/api/v2_1/live-panel/get", """{"success":true,"message":"","curTime":"2030-05-01T10:00:00Z","data":{"registeredTests":[],"liveTests":[
              {"id":"q1","title":"Daily GK Live Quiz","startTime":"2030-05-03T10:00:00Z","endTime":"2030-05-03T12:00:00Z"}]}}""")
        touchText(screen.window.decorView, "Railways")
        val register = screen.getString(ResourceR.string.register)
        val texts = shownTexts(screen, register)
        assertTrue(server.calls.toString(), server.calls.any { "categoryId=cat-2" in it })
        assertTrue(texts.toString(), register in texts)
        assertFalse(texts.toString(), none in texts)
    }

    // The category's live tests fail to load: the tab offers Retry, whose tap lists them.
    @Test
    fun categoryPanelThatCannotLoadShowsRetryWhichListsTheLiveTests() {
        server.install()
        val screen = open<LivePanelActivity> { LivePanelActivity.startLivePanelWithCategory(it, "cat-1", "Banking") }
        val retry = screen.getString(ResourceR.string.empty_state_retry)
        assertTrue(shownTexts(screen, retry).toString(), retry in shownTexts(screen, retry))

        server.answer(
            "/api/v2_1/live-panel/get",
            """{"success":true,"message":"","curTime":"2030-05-01T10:00:00Z","data":{"registeredTests":[],"liveTests":[
              {"id":"t1","title":"Banking Mock Live","startTime":"2030-05-03T10:00:00Z","endTime":"2030-05-03T12:00:00Z"}]}}"""
        )
        touchText(screen.window.decorView, retry)
        val texts = shownTexts(screen, "Banking Mock Live")
        assertTrue(texts.toString(), "Banking Mock Live" in texts)
        assertFalse(texts.toString(), retry in texts)
    }
}
