package com.dornerio.tbapp.courses

import android.os.Looper
import com.dornerio.tbapp.android.courseSearch.CourseSearchActivity
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.downloads.DownloadCourseFragment
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.ZoomNotesActivity
import com.dornerio.tbapp.android.unEnrollCourse.activity.UnEnrolledCourseActivity
import com.dornerio.tbapp.android.unEnrollCourse.view.fragment.UnEnrolledCourseFragment
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// The course side screens reached from the course pages and the drawer: downloaded videos,
// unenrolled courses, search inside a course and a full-screen notes image.
@RunWith(RobolectricTestRunner::class)
class CourseSideScreensTest {

    @Test
    fun downloadedVideosOpenUnderTheirTitle() {
        val screen = open<DownloadCourseActivity> { DownloadCourseActivity.start(it) }

        assertTrue(screen.supportFragmentManager.fragments.single() is DownloadCourseFragment)
        assertTrue("Downloaded videos" in StartScreen.texts(screen.window.decorView))
    }

    @Test
    fun aDownloadedCourseOpensItsVideos() {
        AppDatabase.instance!!.videoDownloadDao!!.insert(VideoDownloadConfig("video-1", courseId = "course-1", courseName = "Maths"))
        val screen = open<DownloadCourseActivity> { DownloadCourseActivity.start(it) }

        tapText(screen.window.decorView, "Maths")
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SelvoLiaDownloadActivity::class.java.name, next.component!!.className)
        assertEquals("course-1", next.getStringExtra("course_id"))
    }

    @Test
    fun unenrolledCoursesOpenUnderTheirTitle() {
        val screen = open<UnEnrolledCourseActivity> { UnEnrolledCourseActivity.launch(it) }

        assertTrue(screen.supportFragmentManager.fragments.single() is UnEnrolledCourseFragment)
        assertTrue(screen.getString(ResourceR.string.unenrolled_course) in StartScreen.texts(screen.window.decorView))
    }

    @Test
    fun courseSearchOpensForTheCourse() {
        val screen = open<CourseSearchActivity> { CourseSearchActivity.start(it, CourseSearchBundle("course-1", "Maths")) }

        val page = screen.supportFragmentManager.fragments.single().requireArguments().getParcelable<CourseSearchBundle>("pageBundle")
        assertEquals("course-1", page!!.courseId)
    }

    @Test
    fun zoomedNotesCloseOnTap() {
        val screen = open<ZoomNotesActivity> {
            it.startActivity(android.content.Intent(it, ZoomNotesActivity::class.java).putExtra("img_path", "https://example.com/n.png"))
        }

        screen.findViewById<android.view.View>(com.dornerio.tbapp.R.id.zoom_notes_iv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
