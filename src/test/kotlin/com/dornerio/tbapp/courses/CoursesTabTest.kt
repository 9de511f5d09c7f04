/*
 * Runs DashboardActivity against canned answers for every call its Courses and Study tabs make,
 * then taps through tabs, subject chips, View more and course rows. signedInWithCourses saves a
 * student, marks onboarding complete and queues the baseline answers without installing them.
 * Tests that need other data answer some of the same paths with other bodies before calling
 * install themselves. The last test builds no screen: it drives CourseViewModel directly and polls
 * its state until the load ends.
 */
package com.dornerio.tbapp.courses

import android.os.Looper
import android.view.View
import app.course.CourseViewModel
import app.dashboard.CoursesTabRepo
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The dashboard's Courses tab: the subjects the server tags courses with show as chips above the
// first subject's courses; tapping another subject's chip lists that subject's courses.
@RunWith(RobolectricTestRunner::class)
class CoursesTabTest {
    /**
     * Shared by each test and removeServer, which runs after every test so no answers reach the
     * next one.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /**
     * Only saves prefs and queues answers; every caller must call install before building the
     * dashboard.
     */
    private fun signedInWithCourses() {
        // The student and the onboarding flag are stored in AppPrefs before any activity is built,
        // so the dashboard finds them on its first read.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        // Two subjects, s1 and s2. Their ids reappear in the global-tag-tree paths below, which
        // give each subject exactly one course.
        server.answer("/api/v1/classes/subject-tags", """{"data":[{"subjectId":"s1","subjectName":"Algebra","count":1},
                {"subjectId":"s2","subjectName":"Geometry","count":1}]}""")
            .answer("/api/v2.2/students/me/all_classes", """{"data":{"enrolledClasses":[],"unenrolledClasses":[]}}""")
            .answer("/api/v1/classes/variants", """{"data":{"classes":[]}}""")
            .answer("/api/v2/products/tbpasses", """{"success":true,"data":{"tbPasses":[]}}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v1/pass-screen", """{"success":true,"data":{}}""")
            .answer("/api/v2/students/me/referral-card", """{"success":false}""")
            .answer("/api/v2.2/classes/categories", """{"success":true,"data":[]}""")
            .answer("/api/v2/global-tag-tree/s1/classes", """{"data":{"classes":[{"_id":"c-1","titles":"Algebra Masterclass"}]}}""")
            .answer("/api/v2/global-tag-tree/s2/classes", """{"data":{"classes":[{"_id":"c-2","titles":"Geometry Crash Course"}]}}""")
    }

    @Test
    fun coursesTabListsTheSubjectsAndASubjectsCourses() {
        signedInWithCourses()
        server.install()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Idling the main looper lets the dashboard's posted start-up work run before the Courses
        // tab is clicked.
        shadowOf(Looper.getMainLooper()).idle()

        // The Courses tab is chosen by clicking its view directly; findViewById must find it, or
        // the !! throws.
        dashboard.findViewById<View>(R.id.nav_courses)!!.performClick()
        val texts = shownTexts(dashboard, "Algebra", "Geometry", "Algebra Masterclass")
        // "Algebra Masterclass" is expected without any chip tap, so the first subject's courses
        // must load by default.
        assertTrue(texts.toString(), texts.containsAll(listOf("Algebra", "Geometry", "Algebra Masterclass")))

        // Tapping the second subject's chip must replace the list with s2's course.
        tapText(dashboard.window.decorView, "Geometry")
        val geometry = shownTexts(dashboard, "Geometry Crash Course")
        assertTrue(geometry.toString(), "Geometry Crash Course" in geometry)
    }

    // View more under the complete preparation courses lists them all and keeps the chosen subject's courses below its chips.
    @Test
    fun viewMoreCompleteCoursesKeepsTheSubjectsCourses() {
        signedInWithCourses()
        // Builds one course's JSON; every course gets the same lastEnrollmentDate, later than the
        // curTime in the answer below.
        val course = { id: String, title: String -> """{"_id":"$id","titles":"$title","classProperties":{"classType":{"lastEnrollmentDate":"2027-01-20T00:00:00Z"}}}""" }
        // Four variant courses, one more than the three the next test shows under their heading,
        // so the View more link appears.
        server.answer("/api/v1/classes/variants", """{"curTime":"2026-12-15T05:00:00Z","data":{"classes":[${course("v1", "CTET Complete Batch")},
                ${course("v2", "RRB NTPC Foundation")},${course("v3", "KVS PRT Complete")},${course("v4", "NDA Complete Batch")}]}}""")
            .install()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        dashboard.findViewById<View>(R.id.nav_courses)!!.performClick()
        // Both the link and the first subject's course must be on screen before the link is
        // tapped.
        shownTexts(dashboard, "View more", "Algebra Masterclass")
        tapText(dashboard.window.decorView, "View more")
        // "NDA Complete Batch" is the fourth course, so its presence shows the expanded list.
        shownTexts(dashboard, "NDA Complete Batch")
        val list = dashboard.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Scrolling to the last row brings the subject's courses into view below the expanded
        // list, where the subject's course must still be bound.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val texts = shownTexts(dashboard, "Algebra Masterclass")
        assertTrue(texts.toString(), "Algebra Masterclass" in texts)
    }

    // Three or fewer complete preparation courses show under their heading, as a subject's do.
    @Test
    fun fewCompleteCoursesShowUnderTheirHeading() {
        signedInWithCourses()
        // Same course builder as above, but with only two courses, fewer than the four that
        // brought View more.
        val course = { id: String, title: String -> """{"_id":"$id","titles":"$title","classProperties":{"classType":{"lastEnrollmentDate":"2027-01-20T00:00:00Z"}}}""" }
        server.answer("/api/v1/classes/variants", """{"curTime":"2026-12-15T05:00:00Z","data":{"classes":[${course("v1", "CTET Complete Batch")},
                ${course("v2", "RRB NTPC Foundation")}]}}""")
            .install()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        dashboard.findViewById<View>(R.id.nav_courses)!!.performClick()
        val texts = shownTexts(dashboard, "Complete preparation courses", "CTET Complete Batch", "RRB NTPC Foundation")
        assertTrue(texts.toString(), texts.containsAll(listOf("CTET Complete Batch", "RRB NTPC Foundation")))
    }

    // A student whose courses carry no subject tags sees the tab's other rows, not an error.
    @Test
    fun coursesTabWithoutSubjectTagsListsTheStudentsCourses() {
        signedInWithCourses()
        // These answers follow signedInWithCourses' answers for the same paths: no subject tags,
        // and one enrolled course at 35 percent.
        server.answer("/api/v1/classes/subject-tags", """{"data":[]}""")
            .answer("/api/v2.2/students/me/all_classes", """{"data":{"enrolledClasses":[{"classes":{"_id":"c-9","titles":"KVS PRT Crash Course"},"percentage":35}],"unenrolledClasses":[]}}""")
            .install()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        dashboard.findViewById<View>(R.id.nav_courses)!!.performClick()
        val texts = shownTexts(dashboard, "My courses", "KVS PRT Crash Course")
        // "Retry" must be absent, so an empty tag list must not be shown as a failed load.
        assertTrue(texts.toString(), texts.containsAll(listOf("My courses", "KVS PRT Crash Course")) && "Retry" !in texts)
    }

    // The Study tab: the course categories as tabs right under the toolbar, over all courses.
    @Test
    fun studyTabShowsTheCategoriesAsTabsUnderTheToolbar() {
        signedInWithCourses()
        // One category, cc-1, plus one enrolled course for the My courses row tapped at the end.
        server.answer("/api/v2.2/classes/categories", """{"success":true,"data":[{"categoryId":"cc-1","categoryName":"Teaching Courses","count":2}]}""")
            .answer("/api/v2.2/students/me/all_classes", """{"data":{"enrolledClasses":[{"classes":{"_id":"c-9","titles":"KVS PRT Crash Course"},"percentage":35}],"unenrolledClasses":[]}}""")
            .install()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        dashboard.findViewById<View>(R.id.nav_study)!!.performClick()
        val texts = shownTexts(dashboard, "All courses", "Teaching Courses", "Algebra Masterclass")
        assertTrue(texts.toString(), texts.containsAll(listOf("All courses", "Teaching Courses", "Algebra Masterclass")))
        // No blank row between the toolbar and the tabs.
        val top = { id: Int -> IntArray(2).also { dashboard.findViewById<View>(id).getLocationInWindow(it) }[1] }
        // Compares the y position in the window of the container and the tab row; equal values
        // mean the tabs begin where the container begins.
        assertEquals(top(R.id.dashboard_container), top(R.id.tabLayout))
        // A bought course under My courses opens its page.
        shownTexts(dashboard, "KVS PRT Crash Course")
        tapText(dashboard.window.decorView, "KVS PRT Crash Course")
        // The tap only records the launch; its component must be SelvoLiaActivity.
        assertEquals(SelvoLiaActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    // A category whose courses the server refuses reaches the category page (CoursesCategoryFragment
    // reads the state) as a request failure carrying the server's message, so its error is shown.
    @Test
    fun categoryCoursesTheServerRefusesReportARequestFailure() {
        // Only the category's path is answered, and with a failure; no dashboard is built in this
        // test.
        server.answer("/api/v2.2/category/cc-1/classes", """{"success":false}""", 500).install()
        val app = RuntimeEnvironment.getApplication()
        // The view model is built on the application and a repo over its resources, so no screen
        // takes part.
        val viewModel = CourseViewModel(app, CoursesTabRepo(app.resources))
        viewModel.getCoursesCategory(CourseCategoryRequest("cc-1", "Teaching Courses"))
        // Polls at most 250 times, 20 ms apart (about 5 s), idling the main looper each time so
        // posted state updates are delivered, and stops once the state is no longer "loading".
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.stateData.value?.state != "loading") break
            Thread.sleep(20)
        }
        // A state still at "loading" when the polling ends also fails here, since only
        // "request_failed_state" passes.
        assertEquals("request_failed_state", viewModel.stateData.value?.state)
    }
}
