/*
 * Opens each course side screen through its own start or launch helper and checks the fragment it
 * hosts, the texts it draws, or what a tap starts. Each test passes open a lambda that starts the
 * screen from the context it is given, and gets back the typed activity. drawn lays out the window
 * and returns a label's on-screen rectangle, which the download tests use to compare tops and
 * bottoms. The download tests write to the app's shared database, so rows added in one test stay
 * for the others unless deleted first.
 */
package com.dornerio.tbapp.courses

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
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
        // None stored from an earlier test in this JVM either.
        AppDatabase.instance!!.openHelper.writableDatabase.execSQL("DELETE FROM videoDownloadTable")
        // With the table emptied, the screen must show its empty message rather than any course.
        val screen = open<DownloadCourseActivity> { DownloadCourseActivity.start(it) }

        assertTrue(screen.supportFragmentManager.fragments.single() is DownloadCourseFragment)
        assertTrue("Downloaded videos" in StartScreen.texts(screen.window.decorView))
        // The empty message must begin at or below the title's bottom edge, so the two never
        // overlap.
        assertTrue(drawn(screen, "Nothing here yet").top >= drawn(screen, "Downloaded videos").bottom)
    }

    @Test
    fun aDownloadedCourseOpensItsVideos() {
        // Two rows in different courses give two course entries; "course-1" is the id the tap on
        // "Maths" is expected to send on.
        AppDatabase.instance!!.videoDownloadDao!!.insert(VideoDownloadConfig("video-1", courseId = "course-1", courseName = "Maths"))
        AppDatabase.instance!!.videoDownloadDao!!.insert(VideoDownloadConfig("video-2", courseId = "course-2", courseName = "Physics"))
        val screen = open<DownloadCourseActivity> { DownloadCourseActivity.start(it) }

        val title = drawn(screen, "Downloaded videos")
        // Each course name must be drawn whole and begin no higher than the title's bottom edge.
        for (course in listOf("Maths", "Physics")) assertTrue(course, drawn(screen, course).top >= title.bottom)
        tapText(screen.window.decorView, "Maths")
        // The tap only records the launch; the recorded intent must name SelvoLiaDownloadActivity
        // and carry the tapped course's id under "course_id".
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SelvoLiaDownloadActivity::class.java.name, next.component!!.className)
        assertEquals("course-1", next.getStringExtra("course_id"))
    }

    @Test
    fun unenrolledCoursesOpenUnderTheirTitle() {
        val screen = open<UnEnrolledCourseActivity> { UnEnrolledCourseActivity.launch(it) }

        // single also fails if the activity hosts more than one fragment, so exactly one
        // UnEnrolledCourseFragment must be attached.
        assertTrue(screen.supportFragmentManager.fragments.single() is UnEnrolledCourseFragment)
        assertTrue(screen.getString(ResourceR.string.unenrolled_course) in StartScreen.texts(screen.window.decorView))
    }

    @Test
    fun courseSearchOpensForTheCourse() {
        val screen = open<CourseSearchActivity> { CourseSearchActivity.start(it, CourseSearchBundle("course-1", "Maths")) }

        // The bundle given to start must reach the single fragment as its "pageBundle" argument;
        // requireArguments throws if the fragment has no arguments at all.
        val page = screen.supportFragmentManager.fragments.single().requireArguments().getParcelable<CourseSearchBundle>("pageBundle")
        assertEquals("course-1", page!!.courseId)
    }

    @Test
    fun zoomedNotesCloseOnTap() {
        val screen = open<ZoomNotesActivity> {
            // The image path extra is the only input the screen is given.
            it.startActivity(android.content.Intent(it, ZoomNotesActivity::class.java).putExtra("img_path", "https://example.com/n.png"))
        }

        screen.findViewById<android.view.View>(com.dornerio.tbapp.R.id.zoom_notes_iv)!!.performClick()
        // Idling the main looper runs any work the click posted, so isFinishing is read only after
        // it has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    /** Where [text] is drawn in the window laid out at the device's size (StartScreen.texts lays it out): whole, with a height, inside the window. */
    private fun drawn(screen: Activity, text: String): Rect {
        val decor = screen.window.decorView
        // Called only to lay out the window at the device's size; its returned texts are not used
        // here.
        StartScreen.texts(decor)
        // findViewsWithText matches case-insensitively on text that contains the query, and single
        // then fails unless exactly one view matches.
        val view = ArrayList<View>().also { decor.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()
        val rect = Rect()
        // Four conditions: some of the view is visible, it has a height, the visible part is as
        // tall as the view (a 48 px label clipped to 30 px fails), and its bottom lies within the
        // window's height.
        assertTrue("\"$text\" is not drawn whole: $rect of ${view.height} px",
            view.getGlobalVisibleRect(rect) && view.height > 0 && rect.height() == view.height && rect.bottom <= decor.height)
        // The rectangle is in window coordinates, so callers can compare the edges of different
        // labels directly.
        return rect
    }
}
