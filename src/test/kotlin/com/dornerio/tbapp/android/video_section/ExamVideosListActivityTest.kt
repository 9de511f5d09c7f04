package com.dornerio.tbapp.android.video_section

import android.app.Activity
import android.os.Looper
import com.dornerio.tbapp.android.ui.activities.examvideos.ExamVideosListActivity
import com.dornerio.tbapp.android.ui.activities.examvideos.ExamVideosListFragment
import com.dornerio.tbapp.models.exam.examVideos.models.ExamVideoParams
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// An exam's videos: the screen opens on the exam its launcher names and, with the server out of
// reach, reports that the server did not respond.
@RunWith(RobolectricTestRunner::class)
class ExamVideosListActivityTest {

    @Test
    fun examVideosOpenForTheExamAndReportTheUnreachableServer() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExamVideosListActivity.start(host, ExamVideosListActivity.createParams("exam-1"))
        val screen = Robolectric.buildActivity(ExamVideosListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.supportFragmentManager.fragments.single() as ExamVideosListFragment
        assertEquals("exam-1", list.requireArguments().getParcelable<ExamVideoParams>("exam_video_params")!!.examId)
        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), screen.getString(ResourceR.string.server_did_not_respond) in texts)
    }
}
