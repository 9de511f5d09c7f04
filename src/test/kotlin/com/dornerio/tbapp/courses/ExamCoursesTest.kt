/*
 * Opens ExamCoursesActivity from an explicit intent carrying exam_id and course_type, with the
 * exam's details and its attempted and un-attempted course lists answered by the server. The first
 * test reads the drawn texts, taps a course and sends a real touch to the back arrow. The second
 * test finds the heading's row in the list and measures its offset from the list's top. Both tests
 * install the same three answers, and removeServer clears them after each test.
 */
package com.dornerio.tbapp.courses

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.ui.activities.examcourses.ExamCoursesActivity
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// An exam's courses: under the exam's title, its full-length courses from the server's answer;
// tapping a course opens its course page, and the back arrow beside the title closes the page.
@RunWith(RobolectricTestRunner::class)
class ExamCoursesTest {
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun examCoursesListTheFullLengthCoursesAndOpenOne() {
        // The details give the title. Attempted is empty, so the single un-attempted course is the
        // only course listed.
        server.answer("/api/v1/target/exam-1/details", """{"success":true,"data":{"details":{"_id":"exam-1","title":"SSC CGL"}}}""")
            .answer("/api/v1/target/exam-1/courses/attempted", """{"success":true,"data":{"courses":[]}}""")
            .answer("/api/v1/target/exam-1/courses/un-attempted", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"courses":[
                {"_id":"course-1","titles":"SSC CGL Foundation","cost":999,"oldCost":1999}]}}""")
            .install()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ExamCoursesActivity::class.java)
            .putExtra("exam_id", "exam-1").putExtra("course_type", "live")
        val screen = Robolectric.buildActivity(ExamCoursesActivity::class.java, intent).setup().get()

        val texts = shownTexts(screen, "Full Length Courses", "SSC CGL", "SSC CGL Foundation")
        // Expects the heading, the exam's title and the course's title all on screen at once.
        assertTrue(texts.toString(), texts.containsAll(listOf("Full Length Courses", "SSC CGL", "SSC CGL Foundation")))
        // The exam's title heads the page, above its courses.
        assertTrue(texts.toString(), texts.indexOf("SSC CGL") < texts.indexOf("Full Length Courses"))

        tapText(screen.window.decorView, "SSC CGL Foundation")
        // The tap only records the launch, which must name CourseActivity and carry the course id
        // under "id".
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, next.component!!.className)
        assertEquals("course-1", next.getStringExtra("id"))
        // The back arrow beside the title closes the page.
        val back = screen.findViewById<android.view.View>(com.dornerio.tbapp.R.id.back_arrow_iv)
        // isShown requires the arrow and every ancestor to be visible; a zero height would leave
        // no point to touch.
        assertTrue(back.isShown && back.height > 0)
        // The arrow's top-left corner in window coordinates, which the decor view's touch dispatch
        // also uses.
        val at = IntArray(2).also { back.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // A down then an up at the arrow's centre goes through normal dispatch, so the arrow
            // receives them only if nothing drawn above it takes them; for example, a 48 px arrow
            // at (0, 100) is touched at (24, 124).
            screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + back.width / 2f, at[1] + back.height / 2f, 0))
        // Idling lets the work posted by the tap run before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    // The Full Length Courses heading stands 12 dp below the top of the list, as its item decoration sets.
    @Test
    fun theCoursesHeadingStandsTwelveDpBelowTheListTop() {
        server.answer("/api/v1/target/exam-1/details", """{"success":true,"data":{"details":{"_id":"exam-1","title":"SSC CGL"}}}""")
            .answer("/api/v1/target/exam-1/courses/attempted", """{"success":true,"data":{"courses":[]}}""")
            .answer("/api/v1/target/exam-1/courses/un-attempted", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"courses":[
                {"_id":"course-1","titles":"SSC CGL Foundation","cost":999,"oldCost":1999}]}}""")
            .install()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ExamCoursesActivity::class.java)
            .putExtra("exam_id", "exam-1").putExtra("course_type", "live")
        val screen = Robolectric.buildActivity(ExamCoursesActivity::class.java, intent).setup().get()
        shownTexts(screen, "Full Length Courses")
        // Depth-first search for the first TextView whose whole text is the heading.
        fun find(view: android.view.View): android.view.View? = if (view is android.widget.TextView && view.text.toString() == "Full Length Courses") view
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(screen.window.decorView)!!
        // Climbs from the label to the list's direct child, which is the row that item decorations
        // offset.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        val list = row.parent as androidx.recyclerview.widget.RecyclerView
        // Subtracting the list's top padding leaves only the gap above the row itself, so padding
        // on the list does not count toward the 12 dp.
        assertEquals(app.pass.pitch.DimensionUtils.dpToPx(12), row.top - list.paddingTop)
    }
}
