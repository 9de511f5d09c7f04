/*
 * Drives the video list screen under Robolectric. Each test gets an intent from one of the
 * screen's static launchers, starts the screen with that intent, and checks which list fragment it
 * hosts and with what arguments. The intent is taken from a plain host activity, which records the
 * launch, so the tests see exactly the extras the launchers write. A ServerAnswers instance
 * supplies the videos endpoint's reply and is removed after each test. The main looper is drained
 * after every start, click or back press, so posted fragment work has run before the test reads
 * anything.
 */
package com.dornerio.tbapp.android.video_section

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.video_section.ui.AllVideoListFragment
import com.dornerio.tbapp.android.video_section.ui.CategoryVideoFragment
import com.dornerio.tbapp.android.video_section.ui.VideoListActivity
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.courses.shownTexts
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// The video section: opened from its launcher it lists the server's video categories with their
// videos under the "Videos" title; a category's "View all" opens that category's list.
@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest {

    /**
     * Runs the activity through its full lifecycle with the given intent, then drains the main
     * looper so that work posted during creation has run before the caller looks at the screen.
     */
    private fun open(intent: Intent): VideoListActivity {
        val screen = Robolectric.buildActivity(VideoListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * Robolectric records the host's start request and does not carry it out, so the returned
     * intent can still be edited before it is passed to open.
     */
    private fun launched(launch: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        return shadowOf(host).nextStartedActivity
    }

    /**
     * single() fails the test if the manager holds no fragment or more than one, so each check
     * here also shows that the old list fragment was replaced.
     */
    private fun VideoListActivity.list(): Fragment = supportFragmentManager.fragments.single()

    /**
     * JUnit builds a new test instance for each test method, so each test starts with its own
     * stubbed server.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun allVideosListTheCategoriesWhoseViewAllOpensTheCategory() {
        // The reply holds one category keyed c1, with one video under the same key, so exactly one
        // row and one "View all" are expected. install() comes before open so that the reply is
        // ready when the screen asks for it.
        server.answer("/api/v2_1/entities/videos", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{
            "categories":{"c1":{"_id":"c1","name":"Quantitative Aptitude","count":1}},
            "videos":{"c1":[{"_id":"v1","name":"Percentages in 10 minutes","type":"Video","availableFrom":"2024-03-01T10:00:00Z"}]}}}""").install()
        val screen = open(launched { VideoListActivity.launchAll(it) })

        assertTrue(screen.list() is AllVideoListFragment)
        val texts = shownTexts(screen, "Percentages in 10 minutes")
        // containsAll lets other texts, such as "View all", appear alongside the title string, the
        // category name and the video name.
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.videos), "Quantitative Aptitude", "Percentages in 10 minutes")))
        // single() requires exactly one view whose text matches "View all", which fits the reply's
        // single category.
        val viewAll = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "View all", View.FIND_VIEWS_WITH_TEXT) }.single()
        viewAll.performClick()
        // The click's fragment change is posted, so the looper is drained before list() reads the
        // hosted fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val category = screen.list()
        assertTrue(category is CategoryVideoFragment)
        // The category fragment receives the clicked category's _id and name from the c1 entry as
        // its arguments.
        assertEquals("c1", category.requireArguments().getString("categoryId"))
        assertEquals("Quantitative Aptitude", category.requireArguments().getString("categoryName"))
    }

    // Back from a category the list is drawn again from the videos it already holds (the reload is
    // still on its way): a category with more than four videos still ends its row in one "View all" card.
    @Test
    fun backFromACategoryShowsItsRowWithOneViewAllCard() {
        // Builds five video objects, v1 to v5, joined by commas, so the category's array has five
        // entries.
        val videos = (1..5).joinToString(",") { """{"_id":"v$it","name":"Percentages part $it","type":"Video","availableFrom":"2024-03-01T10:00:00Z"}""" }
        server.answer("/api/v2_1/entities/videos", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{
            "categories":{"c1":{"_id":"c1","name":"Quantitative Aptitude","count":5}},
            "videos":{"c1":[$videos]}}}""").install()
        val screen = open(launched { VideoListActivity.launchAll(it) })
        // Calls shownTexts before reading the count, then returns the item count of the section
        // list's adapter. The !! fails the test if the list has no adapter yet.
        fun cards(): Int {
            shownTexts(screen, "Quantitative Aptitude")
            return screen.findViewById<RecyclerView>(R.id.p4b_section_list).adapter!!.itemCount
        }
        assertEquals(6, cards())

        // The hold is placed before navigating, so any request the list makes when it returns gets
        // no answer while the count is checked.
        server.hold("/api/v2_1/entities/videos")
        ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "View all", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.list() is CategoryVideoFragment)
        // Back goes through the dispatcher, and the looper is drained so that the return to the
        // all-videos list has finished before the fragment is read.
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.list() is AllVideoListFragment)
        assertEquals(6, cards())
    }

    @Test
    fun launchExtrasChooseTheList() {
        // getString returns null for a key that is absent, so the null check shows that
        // launchForCategory writes no exam id.
        val category = open(launched { VideoListActivity.launchForCategory(it, "cat-1") }).list()
        assertTrue(category is CategoryVideoFragment)
        assertEquals("cat-1", category.requireArguments().getString("categoryId"))
        assertEquals(null, category.requireArguments().getString("examId"))

        val exam = open(launched { VideoListActivity.launchForExam(it, "cat-2", "exam-2", "Reasoning", "SSC CGL") }).list()
        assertTrue(exam is CategoryVideoFragment)
        // The four values are compared as one ordered list, so two arguments that swap places also
        // fail the check.
        assertEquals(listOf("cat-2", "exam-2", "Reasoning", "SSC CGL"),
            listOf("categoryId", "examId", "examCategoryName", "examName").map { exam.requireArguments().getString(it) })

        // Taking out examName alone after the launcher built the intent is enough to make the
        // screen show the all-videos list instead of a category list.
        val incomplete = launched { VideoListActivity.launchForExam(it, "cat-3", "exam-3", "Reasoning", "SSC CGL") }
            .apply { removeExtra("examName") }
        assertTrue(open(incomplete).list() is AllVideoListFragment)
    }
}
