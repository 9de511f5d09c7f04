// Jobs: a select course's pages — its curriculum (SelectCourseCurriculumActivity.start) titled
// "Course curriculum", which lists the course's subjects and a subject's chapters, shows its error
// state when the course cannot be loaded, whose Retry loads it again, and whose back
// arrow closes it, with no enroll buttons for a course that is not a skill course; the purchased
// skill course dashboard (AlteMexActivity.launch). The course's analytics are in CourseAnalyticsTest.
package com.dornerio.tbapp.select

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubjectSections
import syrilin.adapter.SyriLinAdapter
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.select.purchased_skillDashboard.AlteMexActivity
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import com.dornerio.tbapp.select.selectCourseCurriculum.views.fragments.SelectCourseCurriculumFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.dornerio.tbapp.ui.R as UiR

/**
 * Each test builds its own `ServerAnswers`. Only the tests that call `install()` serve answers.
 * The `purchasedSkillCourseDashboardOpens` test never installs one.
 */
@RunWith(RobolectricTestRunner::class)
class SelectCourseScreensTest {

    /**
     * `answer` calls chain on this fixture and `install()` makes them live. `removeServer` takes
     * it down after each test, so one test's answers cannot reach the next.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /** course-1 with two subjects, each subject's schedule holding two chapters. */
    private fun answerCourse() = server
        .answer("/api/v2.2/classes/course-1/demo", """{"data":{"entities":{},"sectionModule":[],"classInfo":{"isPremium":true}}}""")
        .answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"id":"course-1","titles":"Maths"}}}""")
        .answer("/api/v1/products/course-1/subjects", """{"success":true,"data":{"subjects":[{"id":"sj-alg","name":"Algebra","title":"Algebra"},
            {"id":"sj-geo","name":"Geometry","title":"Geometry"}]}}""")
        .answer("/api/v1/products/course-1/subject-schedule", """{"data":{"sections":[{"_id":"sec-1","name":"Linear Equations","modules":[
            {"_id":"m-1","sectionId":"sec-1","name":"Solving for x","type":"Video"}]},{"_id":"sec-2","name":"Quadratics","modules":[]}]}}""")

    @Test
    fun curriculumListsTheCourseSubjectsAndTheirChapters() {
        // The four course answers are installed before the activity opens, so its first load
        // already finds them.
        answerCourse().install()
        // `open` launches the activity through the lambda. The same `start(context, "course-1", 0,
        // "Maths")` call opens the curriculum in every curriculum test here.
        val screen = open(SelectCourseCurriculumActivity::class.java) { SelectCourseCurriculumActivity.start(it, "course-1", 0, "Maths") }
        // The wait targets a chapter name rather than a subject, because "Linear Equations" comes
        // from the subject-schedule answer, not the subjects answer.
        val texts = waitForTexts(screen) { "Linear Equations" in it }
        // Passing every on-screen text as the message shows the whole screen when the assertion
        // fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Algebra", "Geometry", "Linear Equations", "Solving for x", "Quadratics")))
        // With no Retry on screen, the error state did not show next to the loaded curriculum.
        assertTrue(texts.toString(), texts.none { it.equals("Retry", ignoreCase = true) })
    }

    // A subject's chapter list handed new chapters in place of its old ones shows the new chapters.
    @Test
    fun curriculumChapterListGivenNewChaptersShowsThem() {
        answerCourse().install()
        val screen = open(SelectCourseCurriculumActivity::class.java) { SelectCourseCurriculumActivity.start(it, "course-1", 0, "Maths") }
        waitForTexts(screen) { "Linear Equations" in it }
        // This walks the view tree depth first and collects every `RecyclerView`, however deeply
        // it is nested.
        fun lists(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        // Of the lists with a `SyriLinAdapter`, the first one that is shown is taken as the
        // visible subject's chapter list.
        val list = lists(screen.window.decorView).first { it.adapter is SyriLinAdapter && it.isShown }
        (list.adapter as SyriLinAdapter).submitList(listOf(UnpurchasedFilteredSubjectSections("sec-3", "Trigonometry"), UnpurchasedFilteredSubjectSections("sec-4", "Probability")))
        val texts = waitForTexts(screen) { "Trigonometry" in it }
        // Checking that "Linear Equations" is gone proves `submitList` replaced the old chapters
        // rather than adding to them.
        assertTrue(texts.toString(), texts.containsAll(listOf("Trigonometry", "Probability")) && "Linear Equations" !in texts)
    }

    @Test
    fun curriculumWithASubjectMissingItsNameShowsGeometryOnItsOwnTab() {
        // Here Algebra's entry carries a title but no name, while Geometry keeps both.
        answerCourse().answer("/api/v1/products/course-1/subjects", """{"success":true,"data":{"subjects":[{"id":"sj-alg","title":"Algebra"},
            {"id":"sj-geo","name":"Geometry","title":"Geometry"}]}}""").install()
        val screen = open(SelectCourseCurriculumActivity::class.java) { SelectCourseCurriculumActivity.start(it, "course-1", 0, "Maths") }
        val texts = waitForTexts(screen) { "Linear Equations" in it }
        // Each subject has its page and its tab; Geometry's name is on the second tab, over Geometry's page.
        val tabs = screen.findViewById<com.google.android.material.tabs.TabLayout>(com.dornerio.tbapp.R.id.tabLayout)!!
        // Two tabs means the subject without a name still gets its own tab. It is not dropped.
        assertEquals(texts.toString(), 2, tabs.tabCount)
        assertEquals(texts.toString(), "Geometry", tabs.getTabAt(1)!!.text.toString())
        assertTrue(texts.toString(), texts.none { it.equals("Retry", ignoreCase = true) })
    }

    @Test
    fun curriculumOpensForTheCourseAndShowsTheErrorStateWhenItCannotLoad() {
        // The server is installed with no answers, so every course request fails. That is what
        // brings up the error state and the "Server did not respond" toast.
        server.install()
        val screen = open(SelectCourseCurriculumActivity::class.java) { SelectCourseCurriculumActivity.start(it, "course-1", 0, "Maths") }
        // `single()` requires exactly one fragment. The course id is then read back from its
        // arguments, to show the activity passed it on under `KEY_COURSE_ID`.
        val curriculum = screen.supportFragmentManager.fragments.single() as SelectCourseCurriculumFragment
        assertEquals("course-1", curriculum.requireArguments().getString(SelectCourseCurriculumActivity.KEY_COURSE_ID))
        // The title is checked right after opening, before any load has finished.
        assertTrue(texts(screen).toString(), "Course curriculum" in texts(screen))
        val error = screen.findViewById<View>(UiR.id.empty_state_error_container)!!
        // The predicate ignores the texts. `waitForTexts` is used here only to poll until the
        // error container becomes visible.
        waitForTexts(screen) { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(UiR.id.progress_bar_container)!!.visibility)
        assertEquals("Server did not respond", ShadowToast.getTextOfLatestToast())
        val retry = error.findViewById<View>(UiR.id.retry)
        assertTrue(texts(screen).toString(), retry != null && retry.isShown && "Retry" in texts(screen))
        // The course answers are added to the already installed server without a second
        // `install()`, and the retry's requests find them.
        answerCourse()
        retry.performClick()
        // Progress and error are checked straight after the click, before any wait. This shows
        // Retry swaps the error for the spinner at once.
        assertEquals(View.VISIBLE, screen.findViewById<View>(UiR.id.progress_bar_container)!!.visibility)
        assertEquals(View.GONE, error.visibility)
        waitForTexts(screen) { it.containsAll(listOf("Algebra", "Geometry", "Linear Equations")) }
        // The check is on the enroll button's parent container, not on the button itself.
        assertEquals(View.GONE, screen.findViewById<View>(UiR.id.enrollNowButton)!!.let { it.parent as View }.visibility)
        val back = screen.findViewById<View>(UiR.id.back_arrow_iv)!!
        // A back arrow that is shown but has zero height could not be tapped, so the message
        // prints its size.
        assertTrue("back arrow ${back.width}x${back.height}", back.isShown && back.height > 0)
        back.performClick()
        // `isFinishing` being true confirms the back arrow's click finishes the activity.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun purchasedSkillCourseDashboardOpens() {
        // Only the flags differ from a plain course: the course is not premium, is a skill course,
        // and is not free.
        val screen = open(AlteMexActivity::class.java) {
            AlteMexActivity.launch(it, "course-1", "Maths", isPremium = false, isSkillCourse = true, isFreeCourse = false)
        }
        // The test passes once "Upcoming live course" appears.
        waitForTexts(screen) { "Upcoming live course" in it }
    }

    /**
     * This reads every text under the activity's decor view through `StartScreen.texts`.
     */
    private fun texts(screen: android.app.Activity) = StartScreen.texts(screen.window.decorView)
}
