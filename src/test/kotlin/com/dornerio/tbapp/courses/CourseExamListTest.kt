/*
 * Drives CourseExamListActivity against canned server answers for a course group's two exam lists,
 * then checks what the screen draws. Each test queues its answers on one ServerAnswers and
 * installs them before any screen exists. It then starts the screen from a plain host activity, so
 * the launch intent is the one CourseExamListActivity.start builds, and builds the screen from
 * that recorded intent. removeServer runs after every test, so no test's answers reach the next
 * one.
 */
package com.dornerio.tbapp.courses

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.CourseExamListActivity
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The exams a course group covers, under the group's title in the toolbar: the student's enrolled
// exams (your targets) come first, then the exams covered, both from the server's answers.
@RunWith(RobolectricTestRunner::class)
class CourseExamListTest {
    /**
     * One answer set per test instance, shared by the test body and removeServer; each test chains
     * its answers and calls install before opening any screen.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun listsTheEnrolledExamsAndTheExamsCovered() {
        // The tsg path carries the group id later passed to start ("target-1"). The students path
        // answers the enrolled exam, whose studentCount of 3400 is expected on screen as "3.4K".
        server.answer("/api/v1/tsg/target-1/targets", """{"success":true,"data":{"targets":[
                {"_id":"e1","properties":{"title":"SSC CHSL","superGroupInfo":[{"title":"SSC Exams"}]},"stats":{"studentCount":1200}}]}}""")
            .answer("/api/v1/students/targets", """{"success":true,"data":{"targets":[
                {"_id":"e2","title":"SSC CGL","courseName":"SSC Exams","studentCount":3400,"superGroupInfo":[{"title":"SSC Exams"}]}]}}""")
            .install()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Under Robolectric this does not open the screen: the host's shadow records the intent
        // instead.
        CourseExamListActivity.start(host, "target-1", "SSC Exams")
        // nextStartedActivity hands back the intent start recorded, so the built screen receives
        // exactly the extras start put in it.
        val screen = Robolectric.buildActivity(CourseExamListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val texts = shownTexts(screen, "3.4K")
        // "Your enrolled exams " ends in a space, and containsAll matches whole strings, so the
        // expected text must keep that space.
        assertTrue(texts.toString(), texts.containsAll(listOf("SSC Exams", "Your enrolled exams ", "SSC CGL", "3.4K")))
        // The group's title stands in the toolbar's row, beside its back button.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // single fails if the group's title is drawn by no TextView or by more than one, so the
        // toolbar title must be the only label with that text.
        val title = views(screen.window.decorView).filterIsInstance<TextView>().single { it.text == "SSC Exams" }
        assertTrue(title.parent.toString(), title.parent is Toolbar)
        // The toolbar's title block shows its title line; its details line stays hidden.
        val titleBlock = screen.findViewById<View>(R.id.titleLayout)
        // The title line must be VISIBLE and the details line GONE; INVISIBLE would still fail,
        // since it is a different value.
        assertEquals(View.VISIBLE, titleBlock.findViewById<View>(R.id.title_tv).visibility)
        assertEquals(View.GONE, titleBlock.findViewById<View>(R.id.details_tv).visibility)
        val list = screen.findViewById<RecyclerView>(R.id.course_list_rv)
        // The covered exam comes after the enrolled ones and may lie below the fold. Scrolling to
        // the last adapter position and idling the main looper lets the RecyclerView bind that row
        // before its texts are read.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val end = StartScreen.texts(screen.window.decorView)
        assertTrue(end.toString(), "SSC CHSL" in end)
    }

    @Test
    fun afterARotationOneExamListIsShown() {
        // An empty covered list leaves the enrolled exam as the only "SSC CGL" source, so a second
        // copy after recreation could only come from the list being shown twice.
        server.answer("/api/v1/tsg/target-1/targets", """{"success":true,"data":{"targets":[]}}""")
            .answer("/api/v1/students/targets", """{"success":true,"data":{"targets":[
                {"_id":"e2","title":"SSC CGL","courseName":"SSC Exams","studentCount":3400,"superGroupInfo":[{"title":"SSC Exams"}]}]}}""")
            .install()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CourseExamListActivity.start(host, "target-1", "SSC Exams")
        val controller = Robolectric.buildActivity(CourseExamListActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // The user turns the phone: the screen is recreated from its saved state.
        controller.recreate()
        val texts = shownTexts(controller.get(), "SSC CGL")
        // The count must be exactly 1: a count of 2 means the recreated screen added its list
        // again on top of the restored one.
        assertEquals(texts.toString(), 1, texts.count { it == "SSC CGL" })
    }
}
