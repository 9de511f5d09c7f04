package com.dornerio.tbapp.android.video_section

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.android.video_section.ui.AllVideoListFragment
import com.dornerio.tbapp.android.video_section.ui.CategoryVideoFragment
import com.dornerio.tbapp.android.video_section.ui.VideoListActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// The video section: opened from its launcher it lists all videos under the "Videos" title; with
// the server out of reach it shows the no-network state with a retry.
@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest {

    private fun open(intent: Intent): VideoListActivity {
        val screen = Robolectric.buildActivity(VideoListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun launched(launch: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        return shadowOf(host).nextStartedActivity
    }

    private fun VideoListActivity.list(): Fragment = supportFragmentManager.fragments.single()

    @Test
    fun allVideosOpenUnderTheirTitleAndShowTheOfflineState() {
        val screen = open(launched { VideoListActivity.launchAll(it) })

        assertTrue(screen.list() is AllVideoListFragment)
        val texts = StartScreen.texts(screen.window.decorView)
        for (text in listOf(ResourceR.string.videos, ResourceR.string.network_not_found, ResourceR.string.retry)) {
            assertTrue(texts.toString(), screen.getString(text) in texts)
        }
    }

    @Test
    fun launchExtrasChooseTheList() {
        val category = open(launched { VideoListActivity.launchForCategory(it, "cat-1") }).list()
        assertTrue(category is CategoryVideoFragment)
        assertEquals("cat-1", category.requireArguments().getString("categoryId"))
        assertEquals(null, category.requireArguments().getString("examId"))

        val exam = open(launched { VideoListActivity.launchForExam(it, "cat-2", "exam-2", "Reasoning", "SSC CGL") }).list()
        assertTrue(exam is CategoryVideoFragment)
        assertEquals(listOf("cat-2", "exam-2", "Reasoning", "SSC CGL"),
            listOf("categoryId", "examId", "examCategoryName", "examName").map { exam.requireArguments().getString(it) })

        val incomplete = launched { VideoListActivity.launchForExam(it, "cat-3", "exam-3", "Reasoning", "SSC CGL") }
            .apply { removeExtra("examName") }
        assertTrue(open(incomplete).list() is AllVideoListFragment)
    }
}
