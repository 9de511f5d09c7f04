/*
 * Drives CourseResourceActivity under Robolectric with canned server answers, then reads the texts
 * in its window and the intents it starts. Each test launches the screen through start() from a
 * throwaway host activity and lets the main looper run before checking. ServerAnswers maps request
 * paths to answers and records the paths called. In the Subjectwise test one answer is replaced
 * without calling install() again, and the test expects the next fetch of that path to get the new
 * answer. The tests cover the filter tabs, the Subjectwise notes flow and the title chosen for
 * each resource kind.
 */
package com.dornerio.tbapp.android.courseResource

import android.app.Activity
import android.os.Looper
import com.dornerio.tbapp.android.courseResource.ui.activity.CourseResourceActivity
import com.dornerio.tbapp.android.courseResource.ui.fragment.CourseResourceFragment
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.courses.shownTexts
import com.dornerio.tbapp.courses.tapText
import com.dornerio.tbapp.start.StartScreen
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

// A course's resources of one kind (notes, practice, quizzes, tests): the screen is titled by the
// kind over the course name and lists the course's section filters of that kind as tabs after "Subjectwise".
@RunWith(RobolectricTestRunner::class)
class CourseResourceActivityTest {

    /**
     * Shared by the tests and removeServer. JUnit builds a new instance of the class for each test
     * method, so every test gets its own ServerAnswers.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /**
     * Launches the screen the way the app does: start() fires an intent from the host, and the
     * host's shadow hands that intent back as nextStartedActivity to build the screen. The type,
     * the id "course-1" and the course name therefore reach the screen only through the extras
     * start() writes. Idling the main looper lets posted work run before the caller reads the
     * window. courseName defaults to "Maths", which the first test expects to see on screen.
     */
    private fun open(type: String, courseName: String = "Maths"): CourseResourceActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseResourceActivity.start(host, type, "course-1", courseName)
        val screen = Robolectric.buildActivity(CourseResourceActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun notesListTheCoursesSectionFiltersAsTabs() {
        // Both filters have type Notes, so with open("Notes") each one becomes a tab after
        // Subjectwise.
        server.answer("/api/v1/products/course-1/section-filters", """{"success":true,"data":{"filters":[
            {"_id":"f1","name":"Algebra notes","type":"Notes"},{"_id":"f2","name":"Geometry notes","type":"Notes"}]}}""").install()
        val screen = open("Notes")

        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.all_notes), "Maths", "Subjectwise", "Algebra notes", "Geometry notes")))
        // single() fails if the activity holds more than one fragment, so the list fragment must
        // be its only one, and it must carry the course id under courseIdKey.
        val list = screen.supportFragmentManager.fragments.single() as CourseResourceFragment
        assertEquals("course-1", list.requireArguments().getString(CourseResourceActivity.courseIdKey))
    }

    // The Subjectwise tab shows the course's subjects that have notes as chips over the first
    // subject's notes (each note's row in the window); tapping a note's row opens that note, and
    // tapping another subject's chip lists that subject's notes.
    @Test
    fun subjectwiseTabListsATappedSubjectsNotes() {
        // Builds a sections answer with one section named by the argument and one Notes module
        // named "<name> notes". For example, "Linear equations" gives the row "Linear equations
        // notes" with module id m-1.
        val notes = { name: String -> """{"success":true,"data":{"sections":[{"_id":"sec-1","name":"$name",
            "modules":[{"_id":"m-1","name":"$name notes","type":"Notes"}]}]}}""" }
        // The filters, product, subject-sections and class paths get empty answers, so only the
        // subjects and sections answers decide what shows, and no extra tabs appear.
        server.answer("/api/v1/products/course-1/section-filters", """{"success":true,"data":{"filters":[]}}""")
            .answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"items":[],"postNote":""}}}""")
            .answer("/api/v2/products/course-1/subjects/sections", """{"success":true,"data":[]}""")
            .answer("/api/v2/class/course-1/student/", """{"success":true,"data":{"classes":[]}}""")
            .answer("/api/v2/products/course-1/subjects", """{"success":true,"data":{"subjects":[
                {"id":"s1","name":"Algebra","count":{"Notes":2}},{"id":"s2","name":"Geometry","count":{"Notes":1}}]}}""")
            .answer("/api/v2.2/products/course-1/sections", notes("Linear equations")).install()
        val screen = open("Notes")
        val texts = shownTexts(screen, "Algebra", "Geometry", "Linear equations", "Linear equations notes")
        // server.calls is added to the failure message so that a missing text can be traced back
        // to the requests that were made.
        assertTrue(texts.toString() + server.calls, texts.containsAll(listOf("Algebra", "Geometry", "Linear equations", "Linear equations notes")))

        tapText(screen.window.decorView, "Linear equations notes")
        // Tapping the note's row must start the notes activity with that module's id, m-1, taken
        // from the sections answer.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(IxbeVexNotesActivity::class.java.name, opened?.component?.className)
        assertEquals("m-1", opened.getStringExtra(IxbeVexNotesActivity.MODULE_ID))

        // The answer is swapped before the tap so the Geometry fetch returns a different section,
        // Triangles. Seeing "Triangles notes" then proves the list reloaded instead of keeping the
        // Algebra notes.
        server.answer("/api/v2.2/products/course-1/sections", notes("Triangles"))
        tapText(screen.window.decorView, "Geometry")
        val geometry = shownTexts(screen, "Triangles notes")
        assertTrue(geometry.toString() + server.calls, "Triangles notes" in geometry)
        // The last sections request must name s2, Geometry's id in the subjects answer, in its
        // query.
        assertTrue(server.calls.toString(), server.calls.last { it.contains("/sections?") }.contains("subjects=s2"))
    }

    @Test
    fun titleNamesTheResourceKindOrFallsBackToTheCourse() {
        // Each kind maps to its own title string. Notes is covered by the first test.
        for ((type, title) in listOf("Practice" to ResourceR.string.all_practice, "Quiz" to ResourceR.string.all_quizzes,
            "Test" to ResourceR.string.all_tests)) {
            val screen = open(type)
            assertTrue(type, screen.getString(title) in StartScreen.texts(screen.window.decorView))
        }
        // Lowercase "notes" matches none of the kinds. The course name then shows twice: once as
        // the title in place of the kind, and once where the course name always appears.
        val unknown = open("notes", courseName = "Polity")
        assertEquals(2, StartScreen.texts(unknown.window.decorView).count { it == "Polity" })
    }
}
