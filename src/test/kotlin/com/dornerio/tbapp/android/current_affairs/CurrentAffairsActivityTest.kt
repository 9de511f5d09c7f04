/*
 * Checks CurrentAffairsActivity's tabs, its video list and the start bundle it passes on, under
 * Robolectric. Each test launches the screen through start() from a throwaway host activity and
 * builds it from the intent that host fired, so the CurrentAffairsStartBundleWrapper arrives only
 * as an extra. The first test reads the rows built from the videos answer and taps one. The second
 * checks which page the screen opens on and the bundle handed to the quiz fragment.
 */
package com.dornerio.tbapp.android.current_affairs

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dornerio.tbapp.android.current_affairs.ca_quiz.QuizFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.video_section.ui.PlayerActivity
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Current affairs: the screen opens with its title and its Videos, News and Articles and Quizzes
// tabs; the Videos tab lists the current-affairs category's videos of the server's answer and a tap
// plays the video.
@RunWith(RobolectricTestRunner::class)
class CurrentAffairsActivityTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /**
     * Idling after setup lets work posted to the main looper show up before the tests read the
     * tabs or the list.
     */
    private fun open(start: CurrentAffairsStartBundleWrapper): CurrentAffairsActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CurrentAffairsActivity.start(host, start)
        val screen = Robolectric.buildActivity(CurrentAffairsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun videosTabListsTheCurrentAffairsVideosAndATapPlaysOne() {
        // The answer has two categories with one video each. Only the video under the category
        // named Current Affairs may be listed, so the Banking video checks that the list is
        // filtered.
        server.answer("/api/v2_1/entities/videos", """{"success":true,"curTime":"2024-05-01T10:00:00Z","data":{
            "categories":{"c1":{"_id":"c1","name":"Banking"},"c2":{"_id":"c2","name":"Current Affairs"}},
            "videos":{"c1":[{"_id":"v1","name":"Banking basics","url":"https://www.youtube.com/watch?v=bank0000001"}],
                      "c2":[{"_id":"v2","name":"Budget 2024 in 10 minutes","url":"https://www.youtube.com/watch?v=budget00001"}]}}}""").install()
        val screen = open(CurrentAffairsStartBundleWrapper())

        // Collects the tab titles in order. A default wrapper must open on page 0, the Videos tab.
        val tabs = (0 until screen.tabLayout.tabCount).map { screen.tabLayout.getTabAt(it)!!.text.toString() }
        assertEquals(listOf(ResourceR.string.videos, ResourceR.string.p4b_news_and_articles, ResourceR.string.quizzes).map { screen.getString(it) }, tabs)
        assertEquals(0, screen.viewPager.currentItem)
        val texts = Screens.waitForText(screen, "Budget 2024 in 10 minutes")
        assertTrue(texts.toString(), screen.getString(ResourceR.string.current_affairs_gk) in texts)
        assertFalse(texts.toString(), "Banking basics" in texts)
        // The title view itself may have no listener, so the loop climbs through its parents to
        // the first ancestor that has one, and clicks that.
        var card: View = screen.findViewById(R.id.p4b_video_title)
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        // moduleId must be the v= value from the video's url, "budget00001", not the video's _id
        // v2.
        assertEquals("budget00001", player.getStringExtra("moduleId"))
    }

    @Test
    fun startTabChoosesThePageAndTheQuizTabGetsTheStartBundle() {
        // Setting startTab to quizTab must select page 2. shouldStartQuiz is only checked as it is
        // passed on to the fragment.
        val quiz = open(CurrentAffairsStartBundleWrapper().apply { startTab = CurrentAffairsActivity.quizTab; shouldStartQuiz = true })
        assertEquals(2, quiz.viewPager.currentItem)
        val quizTab = quiz.supportFragmentManager.fragments.filterIsInstance<QuizFragment>().single()
        // The quiz fragment must receive the wrapper under startBundleKey with both fields intact
        // after parceling.
        val handedOn = quizTab.requireArguments().getParcelable<CurrentAffairsStartBundleWrapper>(QuizFragment.startBundleKey)!!
        assertEquals(CurrentAffairsActivity.quizTab, handedOn.startTab)
        assertTrue(handedOn.shouldStartQuiz)
    }
}
