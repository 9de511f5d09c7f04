// Jobs: the goal's "view all" pages opened from the goal landing page (AllCoursesActivity.launch,
// EducatorsActivity.launch, and the test series, study notes, live series and practice lists):
// each opens its list under the goal's title and the kind of content (all courses: the subjects and
// courses of the answers, a subject showing its own courses); the practice list refuses to open
// without a goal.
package com.dornerio.tbapp.goal

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.GoalAllCaltaZaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.GoalAllCaltaZaListFragment
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesFragment
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GalriTraListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GalriTraListFragment
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.AllEducatorsFragment
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import com.dornerio.tbapp.tb_super.ui.fragments.practice.ObneLiaListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.practice.ObneLiaListFragment
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.SelbeBexListActivity
import android.app.Activity
import android.os.Looper
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opens each of the goal's list pages through its launcher and checks its title bar text and the
 * single fragment it hosts. Tests that need loaded items wait with this class's own waitForFrames,
 * which lays out every frame.
 */
@RunWith(RobolectricTestRunner::class)
class GoalListScreensTest {

    /**
     * Each test adds answers to this instance and installs them before opening a page.
     */
    private val server = ServerAnswers()

    /**
     * Runs after every test so its answers do not reach the next one.
     */
    @After
    fun removeServer() = server.remove()

    /**
     * Advances the clock in frames until the screen shows [done]'s texts; each step also measures and
     * lays out the window at the screen's size, as the frame a phone draws does (the course cards
     * appear only after a layout pass).
     */
    private fun waitForFrames(screen: Activity, done: (List<String>) -> Boolean): List<String> {
        // Up to 200 steps of 20 ms on the main looper's clock, which is 4 seconds of looper time,
        // before giving up.
        repeat(200) {
            // idleFor advances the looper's clock by 20 ms and runs the tasks that fall due in
            // that span, delayed ones included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Called for its measure and layout pass. The image it returns is not used.
            StartScreen.screenshot(screen.window.decorView)
            // Read after the layout pass, so cards that appear only once laid out are counted.
            val texts = StartScreen.texts(screen.window.decorView)
            // Returns the texts of the first frame that satisfies done.
            if (done(texts)) return texts
            // A real 10 ms pause between steps gives work on other threads time to finish.
            // Advancing the looper's clock does not wait for such work.
            Thread.sleep(10)
        }
        // The timeout message lists the last texts and every path the server was asked for.
        throw AssertionError("timed out: ${StartScreen.texts(screen.window.decorView)}; calls: ${server.calls}")
    }

    @Test
    fun allCoursesListsTheGoalsCoursesBySubject() {
        // tag-stats gives two subjects, Maths with count 2 and English with count 1. classes gives
        // two courses.
        server.answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass"}}}}""")
            .answer("/api/v1/goals/goal-1/preferences", """{"success":true,"data":{"goalPreferences":{"questionsSubmitted":true}}}""")
            .answer("/api/v1/products/goal-subscription", """{"success":true,"data":{"goalSubs":[]}}""")
            .answer("/api/v1/goals/goal-1/tag-stats", """{"success":true,"data":{"classes":[
                {"_id":"t-maths","titles":"Maths","count":2},{"_id":"t-eng","titles":"English","count":1}]}}""")
            .answer("/api/v2.1/classes", """{"success":true,"data":{"classes":[
                {"_id":"c-1","titles":"Maths Foundation Course"},{"_id":"c-2","titles":"Arithmetic Crash Course"}]}}""")
            .install()
        // The last three launch arguments are empty strings.
        val screen = open(AllCoursesActivity::class.java) { AllCoursesActivity.launch(it, "goal-1", "SSC Pass", "", "", "") }
        // Waits for the second course of the classes answer.
        val texts = waitForFrames(screen) { "Arithmetic Crash Course" in it }
        // The page title, both subjects and the first course must all be shown.
        assertTrue(texts.toString(), texts.containsAll(listOf("All Courses", "Maths", "English", "Maths Foundation Course")))
        // Only the ends of the heading are fixed. The text between the goal's title and "Courses"
        // is not checked.
        assertTrue(texts.toString(), texts.any { it.startsWith("SSC Pass") && it.endsWith("Courses") })
        // The cast and single fail unless the activity hosts exactly one fragment, an
        // AllCoursesFragment.
        val list = screen.supportFragmentManager.fragments.single() as AllCoursesFragment
        // The goal id reaches the fragment under the argument key goal_id.
        assertEquals("goal-1", list.requireArguments().getString("goal_id"))

        // A new classes answer is set after install. The test counts on the next request getting
        // it.
        server.answer("/api/v2.1/classes", """{"success":true,"data":{"classes":[{"_id":"c-3","titles":"Grammar Course"}]}}""")
        // Tapping English selects that subject.
        clickText(screen.window.decorView, "English")
        // Waits for English's course from the new answer.
        waitForFrames(screen) { "Grammar Course" in it }
        // The request must carry English's tag id t-eng as its first query parameter, with more
        // parameters after it.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v2.1/classes?customTagIds=t-eng&") })
    }

    // The goal's newer all-courses page (its properties' showSubCategoryFilter): when its courses
    // cannot load, the page says why and offers RETRY, not a page without courses.
    @Test
    fun allCoursesWhoseCoursesCannotLoadShowTheFailure() {
        // showSubCategoryFilter is set on the goal. tag-stats and classes get no answer here,
        // which is what brings the page to its failure.
        server.answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass","showSubCategoryFilter":true}}}}""")
            .answer("/api/v1/goals/goal-1/preferences", """{"success":true,"data":{"goalPreferences":{"questionsSubmitted":true}}}""")
            .answer("/api/v1/products/goal-subscription", """{"success":true,"data":{"goalSubs":[]}}""")
            .install()
        // Frames run only as the clock is advanced: the page's loading placeholder animates without end.
        ShadowChoreographer.setPaused(true)
        // Opens the all-courses page with the same arguments as before.
        val screen = open(AllCoursesActivity::class.java) { AllCoursesActivity.launch(it, "goal-1", "SSC Pass", "", "", "") }
        // Laid out, not drawn: its Material vector icons need native graphics to draw.
        val texts = Screens.waitForFrames(screen, draw = false) { "RETRY" in it }
        // Either failure text is accepted, the server-did-not-respond message or the no-network
        // message.
        assertTrue(texts.toString(), screen.getString(com.dornerio.tbapp.resource_module.R.string.server_did_not_respond) in texts ||
            screen.getString(com.dornerio.tbapp.resource_module.R.string.network_not_found) in texts)
    }

    @Test
    fun educatorsOpensTheGoalsTeachers() {
        // No server answers are installed. Only the title bar and the hosted fragment are checked.
        val screen = open(EducatorsActivity::class.java) { EducatorsActivity.launch(it, "goal-1", "SSC Pass") }
        // The page's title bar; its subject filter ("Subjects") is a sheet that starts hidden.
        waitForTexts(screen) { "SSC Pass Super Teachers" in it }
        // The activity must host exactly one fragment, an AllEducatorsFragment.
        assertTrue(screen.supportFragmentManager.fragments.single() is AllEducatorsFragment)
    }

    @Test
    fun educatorsListsATeacherWhosePitchListIsEmpty() {
        // One teacher has pitch numbers, the other an empty list of them: both are listed.
        server.answer("/api/v1/goals/goal-1/faculty", """{"success":true,"data":{"faculties":[
                {"_id":"f-1","properties":{"name":"Meera Iyer"},"marketingProperties":{"pitch":[]}},
                {"_id":"f-2","properties":{"name":"Arjun Rao"},"marketingProperties":{"pitch":[{"count":"12","heading":"Years","isPrimary":true}]}}]}}""")
            .answer("/api/v1/faculties/subject", """{"success":true,"data":{"subjects":[]}}""")
            .answer("/api/v2/students/goals", """{"success":true,"data":{}}""")
            .answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass"}}}}""")
            .install()
        // Opens the educators page with the faculty answers installed.
        val screen = open(EducatorsActivity::class.java) { EducatorsActivity.launch(it, "goal-1", "SSC Pass") }
        // Waits for the second teacher, the one with pitch numbers.
        val texts = waitForFrames(screen) { "Arjun Rao" in it }
        // The teacher whose pitch list is empty must be listed too.
        assertTrue(texts.toString(), texts.containsAll(listOf("Meera Iyer", "Arjun Rao")))
    }

    @Test
    fun testSeriesListOpensUnderTheGoal() {
        // The three trailing arguments are empty strings.
        val screen = open(SelbeBexListActivity::class.java) { SelbeBexListActivity.start(it, "goal-1", "SSC Pass", "", "", "") }
        // Waits for the title naming the goal and "Test Series".
        waitForTexts(screen) { "SSC Pass Test Series" in it }
        // The single fragment is checked by its simple class name.
        assertTrue(screen.supportFragmentManager.fragments.single().javaClass.simpleName == "SelbeBexListFragment")
    }

    @Test
    fun studyNotesListOpensUnderTheGoal() {
        // "Maths" is passed as the last argument along with the goal.
        val screen = open(GalriTraListActivity::class.java) { GalriTraListActivity.start(it, "goal-1", "SSC Pass", "", "", "", "Maths") }
        // Waits for the title naming the goal and "Study Notes".
        waitForTexts(screen) { "SSC Pass Study Notes" in it }
        // The activity must host exactly one GalriTraListFragment.
        assertTrue(screen.supportFragmentManager.fragments.single() is GalriTraListFragment)
    }

    @Test
    fun liveSeriesListOpensUnderTheGoal() {
        // Opens the live series list with empty trailing arguments.
        val screen = open(GoalAllCaltaZaActivity::class.java) { GoalAllCaltaZaActivity.start(it, "goal-1", "SSC Pass", "", "", "") }
        // Waits for the title naming the goal and "Live Series".
        waitForTexts(screen) { "SSC Pass Live Series" in it }
        // The activity must host exactly one GoalAllCaltaZaListFragment.
        assertTrue(screen.supportFragmentManager.fragments.single() is GoalAllCaltaZaListFragment)
    }

    @Test
    fun practiceListOpensUnderTheGoal() {
        // Opens the practice list for the goal with "Maths" as the last argument.
        val screen = open(ObneLiaListActivity::class.java) { ObneLiaListActivity.start(it, "goal-1", "SSC Pass", "", "", "", "Maths") }
        // Waits for the title naming the goal and "Practice Questions".
        waitForTexts(screen) { "SSC Pass Practice Questions" in it }
        // The activity must host exactly one ObneLiaListFragment.
        assertTrue(screen.supportFragmentManager.fragments.single() is ObneLiaListFragment)
    }

    // A practice list that can't load says so with Refresh Page, and Refresh Page loads the goal's
    // practice subjects and the chapters of the first.
    @Test
    fun practiceListThatCannotLoadShowsRefreshWhichLoadsIt() {
        // Installed with no answers, so the page's first load fails.
        server.install()
        // Opens the practice list that cannot load.
        val screen = open(ObneLiaListActivity::class.java) { ObneLiaListActivity.start(it, "goal-1", "SSC Pass", "", "", "", "Maths") }
        // Waits for the Refresh Page button.
        val texts = waitForFrames(screen) { "Refresh Page" in it }
        // The failure page keeps its title above the error text.
        assertTrue(texts.toString(), texts.containsAll(listOf("SSC Pass Practice Questions", "Something went wrong")))

        // These answers are added after the failure, so Refresh Page finds them.
        server.answer("/api/v2/students/goals", """{"success":true,"data":{}}""")
            .answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass"}}}}""")
            .answer("/api/v2/study-tab/groups", """{"success":true,"data":{"groups":[{"_id":"grp-1","properties":{"title":"General Studies"}}]}}""")
            .answer("/api/v2/study-tab/subjects", """{"success":true,"data":{"subjects":[{"_id":"sub-1","meta":{"questionCount":60},"properties":{"title":"Indian History"}}]}}""")
            .answer("/api/v2/study-tab/subjects/sub-1/chapters", """{"success":true,"data":{"chapters":[{"_id":"ch-1","subId":"sub-1","meta":{"questionCount":60},"properties":{"title":"Mughal Empire"}}]}}""")
        // Tapping Refresh Page loads the page again.
        clickText(screen.window.decorView, "Refresh Page")
        // The goal's one subject and its first chapter must both be shown.
        val loaded = waitForFrames(screen) { it.containsAll(listOf("Indian History", "Mughal Empire")) }
        // Refresh Page must be gone once the list has loaded.
        assertTrue(loaded.toString(), "Refresh Page" !in loaded)
    }

    @Test
    fun practiceListShowsNoCountForAChapterWithoutOne() {
        // Algebra's chapter carries no meta. Geometry's carries questionCount 12.
        server.answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass"}}}}""")
            .answer("/api/v2/study-tab/groups", """{"success":true,"data":{"groups":[{"_id":"g-1"}]}}""")
            .answer("/api/v2/study-tab/subjects", """{"success":true,"data":{"subjects":[{"_id":"s-1","properties":{"title":"Maths"},"meta":{"questionCount":20}}]}}""")
            .answer("/api/v2/study-tab/subjects/s-1/chapters", """{"success":true,"data":{"chapters":[
                {"_id":"ch-1","properties":{"title":"Algebra"}},{"_id":"ch-2","properties":{"title":"Geometry"},"meta":{"questionCount":12}}]}}""")
            .install()
        // Opens the practice list for the goal's Maths subject.
        val screen = open(ObneLiaListActivity::class.java) { ObneLiaListActivity.start(it, "goal-1", "SSC Pass", "", "", "", "Maths") }
        // Waits for both chapters.
        val texts = waitForFrames(screen) { "Geometry" in it && "Algebra" in it }
        // Only Geometry's count shows, as "12 Practice Questions".
        assertTrue(texts.toString(), "12 Practice Questions" in texts)
        // No text may start with "null", so a chapter without a count shows no number at all.
        assertTrue(texts.toString(), texts.none { it.startsWith("null") })
    }

    @Test
    fun practiceListNeedsAGoal() {
        // A plain Activity is enough as host, since start is expected to throw before launching
        // anything.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An empty goal id must make start throw IllegalArgumentException.
        val error = assertThrows(IllegalArgumentException::class.java) {
            // The goal id is empty and every other argument is given.
            ObneLiaListActivity.start(host, "", "SSC Pass", "", "", "", "Maths")
        }
        // The exception's message is checked word for word.
        assertEquals("Goal Id Missing", error.message)
        // No activity may be started, so the check in start comes before any launch.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
