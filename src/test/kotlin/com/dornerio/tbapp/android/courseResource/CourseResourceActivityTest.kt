package com.dornerio.tbapp.android.courseResource

import android.app.Activity
import android.os.Looper
import com.dornerio.tbapp.android.courseResource.ui.activity.CourseResourceActivity
import com.dornerio.tbapp.android.courseResource.ui.fragment.CourseResourceFragment
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// A course's resources of one kind (notes, practice, quizzes, tests): the screen is titled by the
// kind over the course name and, with the server out of reach, says the server did not respond.
@RunWith(RobolectricTestRunner::class)
class CourseResourceActivityTest {

    private fun open(type: String, courseName: String = "Maths"): CourseResourceActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseResourceActivity.start(host, type, "course-1", courseName)
        val screen = Robolectric.buildActivity(CourseResourceActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun notesOpenUnderTheirTitleAndReportTheUnreachableServer() {
        val screen = open("Notes")

        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), screen.getString(ResourceR.string.all_notes) in texts)
        assertTrue(texts.toString(), "Maths" in texts)
        assertTrue(texts.toString(), screen.getString(ResourceR.string.server_did_not_respond) in texts)
        val list = screen.supportFragmentManager.fragments.single() as CourseResourceFragment
        assertEquals("course-1", list.requireArguments().getString(CourseResourceActivity.courseIdKey))
    }

    @Test
    fun titleNamesTheResourceKindOrFallsBackToTheCourse() {
        for ((type, title) in listOf("Practice" to ResourceR.string.all_practice, "Quiz" to ResourceR.string.all_quizzes,
            "Test" to ResourceR.string.all_tests)) {
            val screen = open(type)
            assertTrue(type, screen.getString(title) in StartScreen.texts(screen.window.decorView))
        }
        val unknown = open("notes", courseName = "Polity")
        assertEquals(2, StartScreen.texts(unknown.window.decorView).count { it == "Polity" })
    }
}
