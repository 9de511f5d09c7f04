/*
 * Tests ExamVideosListActivity under Robolectric against canned answers for an exam's live videos,
 * popular videos, video categories and details. Each test starts the screen with createParams and
 * start() through the shared open helper, then waits for texts with shownTexts. Leaving out one
 * set of answers changes the state that is seen: without the video answers the retry state shows,
 * and without the details a category tap must still work. The retry test adds answers without
 * calling install() again and expects the next fetch to get them.
 */
package com.dornerio.tbapp.android.video_section

import com.dornerio.tbapp.android.ui.activities.examvideos.ExamVideosListActivity
import com.dornerio.tbapp.android.ui.activities.examvideos.ExamVideosListFragment
import com.dornerio.tbapp.android.video_section.ui.VideoListActivity
import com.dornerio.tbapp.courses.open
import com.dornerio.tbapp.courses.shownTexts
import com.dornerio.tbapp.courses.touchText
import com.dornerio.tbapp.models.exam.examVideos.models.ExamVideoParams
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// An exam's videos: the screen opens on the exam its launcher names and lists the exam's popular
// videos and video categories from the server's answers.
@RunWith(RobolectricTestRunner::class)
class ExamVideosListActivityTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun examVideosListThePopularVideosAndCategories() {
        server.answer("/api/v1/target/exam-1/live-videos", """{"curTime":"2024-03-05T10:00:00Z","data":{"videos":[]}}""")
            .answer("/api/v1/target/exam-1/videos", """{"curTime":"2024-03-05T10:00:00Z","data":{"videos":[
                {"_id":"v1","name":"Percentages in 10 minutes","type":"Video","duration":600000000000}]}}""")
            .answer("/api/v1/target/exam-1/videos/categories", """{"curTime":"2024-03-05T10:00:00Z","data":{"categories":[{"_id":"c1","name":"Quantitative Aptitude","count":12}]}}""")
            .answer("/api/v1/target/exam-1/details", """{"success":true,"data":{"details":{"_id":"exam-1","title":"SSC CGL"}}}""")
            .install()
        val screen = open<ExamVideosListActivity> { ExamVideosListActivity.start(it, ExamVideosListActivity.createParams("exam-1")) }

        // The exam id given to createParams must reach the only fragment's arguments as
        // ExamVideoParams under exam_video_params.
        val list = screen.supportFragmentManager.fragments.single() as ExamVideosListFragment
        assertEquals("exam-1", list.requireArguments().getParcelable<ExamVideoParams>("exam_video_params")!!.examId)
        val texts = shownTexts(screen, "Percentages in 10 minutes", "Quantitative Aptitude")
        // "SSC CGL Videos" is the details answer's title followed by " Videos", and "12 videos" is
        // built from the category's count of 12.
        assertTrue(texts.toString(), texts.containsAll(listOf("SSC CGL Videos", "Percentages in 10 minutes", "Quantitative Aptitude", "12 videos")))
    }

    @Test
    fun examVideosThatCannotLoadShowRetryWhichListsThem() {
        // Only the details are answered, so the video requests fail and the retry state appears.
        server.answer("/api/v1/target/exam-1/details", """{"success":true,"data":{"details":{"_id":"exam-1","title":"SSC CGL"}}}""").install()
        val screen = open<ExamVideosListActivity> { ExamVideosListActivity.start(it, ExamVideosListActivity.createParams("exam-1")) }
        val retry = screen.getString(ResourceR.string.empty_state_retry)
        assertTrue(shownTexts(screen, retry).toString(), retry in shownTexts(screen, retry))

        // These answers are added before the tap so that the requests made by retry succeed.
        server.answer("/api/v1/target/exam-1/live-videos", """{"curTime":"2024-03-05T10:00:00Z","data":{"videos":[]}}""")
            .answer("/api/v1/target/exam-1/videos", """{"curTime":"2024-03-05T10:00:00Z","data":{"videos":[
                {"_id":"v1","name":"Percentages in 10 minutes","type":"Video","duration":600000000000}]}}""")
            .answer("/api/v1/target/exam-1/videos/categories", """{"curTime":"2024-03-05T10:00:00Z","data":{"categories":[{"_id":"c1","name":"Quantitative Aptitude","count":12}]}}""")
        touchText(screen.window.decorView, retry)
        val texts = shownTexts(screen, "Percentages in 10 minutes", "Quantitative Aptitude")
        assertTrue(texts.toString(), texts.containsAll(listOf("Percentages in 10 minutes", "Quantitative Aptitude")))
        // Once the lists load, the retry state must be gone.
        assertFalse(texts.toString(), retry in texts)
    }

    // The exam's details don't load: a tap on a video category still opens that category's videos.
    @Test
    fun aCategoryTappedWithoutTheExamDetailsOpensItsVideos() {
        // There is no details answer, so the header cannot name the exam, but the category list
        // still loads.
        server.answer("/api/v1/target/exam-1/live-videos", """{"curTime":"2024-03-05T10:00:00Z","data":{"videos":[]}}""")
            .answer("/api/v1/target/exam-1/videos", """{"curTime":"2024-03-05T10:00:00Z","data":{"videos":[
                {"_id":"v1","name":"Percentages in 10 minutes","type":"Video","duration":600000000000}]}}""")
            .answer("/api/v1/target/exam-1/videos/categories", """{"curTime":"2024-03-05T10:00:00Z","data":{"categories":[{"_id":"c1","name":"Quantitative Aptitude","count":12}]}}""")
            .install()
        val screen = open<ExamVideosListActivity> { ExamVideosListActivity.start(it, ExamVideosListActivity.createParams("exam-1")) }
        assertTrue(shownTexts(screen, "Quantitative Aptitude").toString(), "Quantitative Aptitude" in shownTexts(screen, "Quantitative Aptitude"))

        touchText(screen.window.decorView, "Quantitative Aptitude")
        // The tap must start VideoListActivity with the category's _id, c1, as categoryId. If
        // nothing was started, videos is null and assertNotNull reports the failure.
        val videos = shadowOf(screen).nextStartedActivity
        assertNotNull("the category's tap opened nothing", videos)
        assertEquals(VideoListActivity::class.java.name, videos.component?.className)
        assertEquals("c1", videos.getStringExtra("categoryId"))
    }
}
