// Job: choosing a goal — the goal selection screen (GoalSelectionActivity.start) lists the goal
// categories from the server with their goal counts under the search bar; then the rule that the
// recommended goals leave out the goals the student is already subscribed to.
package com.dornerio.tbapp.goal

import android.app.Activity
import android.os.Looper
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.preLandingScreen.v2.GoalSelectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoalSelectionTest {

    private val server = ServerAnswers()

    /**
     * Runs before each test: a saved student with an id and a completed onboarding let the screen
     * start as it does for a signed-in student.
     */
    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    /**
     * JUnit runs this even when the test fails, so the answers installed by each test are always
     * removed.
     */
    @After
    fun removeServer() = server.remove()

    @Test
    fun goalSelectionListsTheGoalCategories() {
        // Only the category path is answered here; this test checks no other request.
        server.answer("/api/v1/goals/category", CATEGORIES).install()
        // A plain host activity only receives the `startActivity` call. The screen is then built
        // from the intent that the host's shadow recorded, as the app's own start helper launches
        // it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GoalSelectionActivity.start(host)
        val screen = Robolectric.buildActivity(GoalSelectionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val texts = waitForTexts(screen) { "Banking" in it }
        assertTrue(texts.toString(), screen.getString(R.string.search_for_your_goals) in texts)
        // Counts are read by position: the text right after a category title is its goal count.
        // Banking has g1 and g2, so it should show "2"; SSC has only g3, so it should show "1".
        val banking = texts.indexOf("Banking")
        assertEquals(texts.toString(), "2", texts[banking + 1])
        assertEquals(texts.toString(), "1", texts[texts.indexOf("SSC") + 1])
        // The `?` shows the category request went out with a query string.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/goals/category?") })
    }

    @Test
    fun recommendedGoalsLeaveOutSubscribedGoals() {
        // The two cards differ only in `isSubscribed`. Only g2 has it set to true, so only "SSC
        // CHSL" should be left out.
        server.answer("/api/v1/goals/category", CATEGORIES)
            .answer("/api/v1/goals/cards", """{"success":true,"data":{"goalCards":[
                {"_id":"g1","properties":{"title":"SSC CGL"}},
                {"_id":"g2","isSubscribed":true,"properties":{"title":"SSC CHSL"}}]}}""")
            .install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GoalSelectionActivity.start(host)
        val screen = Robolectric.buildActivity(GoalSelectionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val texts = waitForTexts(screen) { "SSC CGL" in it }
        // The heading's word "Passes" is replaced by the remote-config key, because the screen's
        // text is compared after that substitution, not the raw resource.
        val heading = screen.getString(R.string.recommended_passes_for_you)
            .replace("Passes", RemoteConfigManager.getInstance().goalPagePassesPacksKey())
        assertTrue(texts.toString(), heading in texts)
        // Waiting for "SSC CGL" first proves the cards have loaded, so a missing "SSC CHSL" is not
        // just an empty list.
        assertFalse(texts.toString(), "SSC CHSL" in texts)
    }

    /**
     * Makes up to 200 rounds: each idles the main looper, reads every text under the decor view,
     * and returns once `done` accepts them. The 20 ms sleep between rounds gives background
     * requests time to answer, so the wait lasts at least 4 s.
     */
    private fun waitForTexts(screen: Activity, done: (List<String>) -> Boolean): List<String> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val texts = StartScreen.texts(screen.window.decorView)
            if (done(texts)) return texts
            Thread.sleep(20)
        }
        // The failure message carries both the last texts and the server's calls, which shows
        // whether the request went out at all.
        throw AssertionError("timed out: ${StartScreen.texts(screen.window.decorView)}; calls: ${server.calls}")
    }

    companion object {
        /**
         * Two categories, Banking with two goals and SSC with one. The top-level count of 2
         * matches the number of categories.
         */
        const val CATEGORIES = """{"success":true,"data":{"count":2,"categoryGoals":[
            {"category":{"_id":"c1","title":"Banking"},"isRecommended":false,"goals":[
              {"_id":"g1","stats":{}},{"_id":"g2","stats":{}}]},
            {"category":{"_id":"c2","title":"SSC"},"isRecommended":false,"goals":[{"_id":"g3","stats":{}}]}]}}"""
    }
}
