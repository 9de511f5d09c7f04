package com.dornerio.tbapp.android.current_affairs

import android.app.Activity
import android.os.Looper
import com.dornerio.tbapp.android.current_affairs.ca_quiz.QuizFragment
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Current affairs: the screen opens with its title and its Videos, News and Articles and Quizzes
// tabs; with the server out of reach the tabs report that it did not respond.
@RunWith(RobolectricTestRunner::class)
class CurrentAffairsActivityTest {

    private fun open(start: CurrentAffairsStartBundleWrapper): CurrentAffairsActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CurrentAffairsActivity.start(host, start)
        val screen = Robolectric.buildActivity(CurrentAffairsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun opensWithItsTabsAndReportsTheUnreachableServer() {
        val screen = open(CurrentAffairsStartBundleWrapper())

        val tabs = (0 until screen.tabLayout.tabCount).map { screen.tabLayout.getTabAt(it)!!.text.toString() }
        assertEquals(listOf(ResourceR.string.videos, ResourceR.string.p4b_news_and_articles, ResourceR.string.quizzes).map { screen.getString(it) }, tabs)
        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), screen.getString(ResourceR.string.current_affairs_gk) in texts)
        assertTrue(texts.toString(), screen.getString(ResourceR.string.server_did_not_respond) in texts)
        assertEquals(0, screen.viewPager.currentItem)
    }

    @Test
    fun startTabChoosesThePageAndTheQuizTabGetsTheStartBundle() {
        val quiz = open(CurrentAffairsStartBundleWrapper().apply { startTab = CurrentAffairsActivity.quizTab; shouldStartQuiz = true })
        assertEquals(2, quiz.viewPager.currentItem)
        val quizTab = quiz.supportFragmentManager.fragments.filterIsInstance<QuizFragment>().single()
        val handedOn = quizTab.requireArguments().getParcelable<CurrentAffairsStartBundleWrapper>(QuizFragment.startBundleKey)!!
        assertEquals(CurrentAffairsActivity.quizTab, handedOn.startTab)
        assertTrue(handedOn.shouldStartQuiz)
    }
}
