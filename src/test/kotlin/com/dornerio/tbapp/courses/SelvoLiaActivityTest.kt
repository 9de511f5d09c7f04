/*
 * Tests the purchased-course screen under Robolectric against canned HTTP answers. Each test
 * registers the paths it needs on a ServerAnswers instance and installs them, saves a student,
 * opens the screen through the app's own launch helper, then waits for texts or frames to settle
 * before asserting on what is shown or which activity is started next. Answers must be installed
 * before the screen opens, because its loads begin during setup. Texts, taps and waits come from
 * the helpers in Screens.kt, and the server is removed after every test.
 */
package com.dornerio.tbapp.courses

import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice.CytaNoFragment
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import android.webkit.WebView
import org.robolectric.Robolectric
import com.dornerio.tbapp.models.SelvoLiaBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.os.Looper
import java.time.Duration
import org.junit.After
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.android.selvoLia.aboutTheCourse.AboutTheCourseActivity
import org.junit.Test
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.R
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

// A purchased course's page: it shows the product's name from the answers, its study plan tab the
// course's subjects, and its menu opens about the course for it; its dashboard's resume card opens the
// practice it names, and once its classes have begun it lists the progress and chapters above that
// card, or Retry when their calls fail; opened from a live-class or lesson link, the class or lesson
// the link names opens on top of it.
@RunWith(RobolectricTestRunner::class)
class SelvoLiaActivityTest {

    /**
     * Bundle whose moduleId the deeplink tests expect to see in the started class's or lesson's
     * extras.
     */
    private val course = SelvoLiaBundle("course-1", "Maths", moduleId = "module-1")
    /**
     * JUnit builds a fresh instance of the class for each test, so every test starts with its own
     * empty set of answers.
     */
    private val server = ServerAnswers()

    /**
     * Removing the installed answers keeps one test's paths from answering another test's screen.
     */
    @After
    fun removeServer() = server.remove()

    @Test
    fun courseShowsTheProductsNameAndOpensAboutTheCourse() {
        // The product's title differs from the bundle's "Maths", so seeing "Maths Foundation"
        // proves the name came from this answer and not from the launch bundle.
        server.answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"_id":"course-1","titles":"Maths Foundation",
                "shortDesc":"Arithmetic from the basics","cost":999,"classInfo":{"marketingTags":{}},"classProperties":{"instructors":[]}},"instructors":{}}}""")
            .answer("/api/v2/courses/course-1/access", """{"success":true,"data":{"access":true,"isPremium":true}}""")
            .answer("/api/v2/products/course-1/subjects", """{"success":true,"data":{"subjects":[{"id":"s1","name":"Algebra","count":{}}]}}""")
            .answer("/api/v2/class/course-1/student/student-1", """{"success":true,"data":{}}""")
            .answer("/api/v2/products/course-1/subjects/sections", """{"success":true,"data":[{"_id":"sec-1","name":"Linear equations","order":1,"subject":"s1","metadata":{"moduleCount":{}}}]}""")
            .install()
        // The id must match the student segment of the class path answered above, or that call
        // would go unanswered.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        val screen = open<SelvoLiaActivity> { SelvoLiaActivity.launch(it, SelvoLiaBundle("course-1", "Maths")) }

        // Waits only for the title; the tab labels are checked on the next line.
        val texts = shownTexts(screen, "Maths Foundation")
        assertTrue(texts.toString(), texts.containsAll(listOf("Maths Foundation", "Dashboard", "Study plan")))
        // The study plan tab shows the course's subjects in the window. The page first settles on
        // the bundle's tab (SelvoLiaFragment selects it 500 ms after the tabs are built), as a user
        // sees it before tapping.
        framesShow(screen, "Maths Foundation")
        // A second is longer than the delayed tab selection, so that selection runs now rather
        // than after the tap and undoing it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The tab is picked by its text rather than its position, so the test does not depend on
        // the order of the tabs.
        val tabs = screen.findViewById<TabLayout>(R.id.purchasedCoursesTl)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Study plan" }.view.performClick()
        // The pager's scroll to the chosen tab needs frames, which shownTexts would not advance.
        val studyPlan = framesShow(screen, "Algebra")
        assertTrue(studyPlan.toString(), "Algebra" in studyPlan)
        // clickMenuItem invokes the options item directly, without opening the overflow menu.
        shadowOf(screen).clickMenuItem(com.dornerio.tbapp.ui.R.id.about_the_course)
        val about = shadowOf(screen).nextStartedActivity
        assertEquals(AboutTheCourseActivity::class.java.name, about.component!!.className)
        // The course name passed on is the product's title from the answers, not the bundle's
        // name.
        assertEquals(listOf("course-1", "Maths Foundation"), listOf(about.getStringExtra("product_id"), about.getStringExtra("course_name")))
    }

    @Test
    fun resumeCardOnTheDashboardOpensItsPracticeOnItsQuestion() {
        // The dashboard sequence names only a user_activity component, which is what puts the
        // resume card on the dashboard.
        server.answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"_id":"course-1","titles":"Maths Foundation","classInfo":{},"classProperties":{}}}}""")
            .answer("/api/v2/courses/course-1/access", """{"success":true,"data":{"access":true,"isPremium":true}}""")
            .answer("/api/v1/dashboard-info", """{"success":true,"data":{"sequence":[{"type":"skillLandingPage","componentSequence":[{"id":"user_activity","component":"user_activity","order":1}]}]}}""")
            .answer("/api/v1/students/me/current-activity", """{"success":true,"data":{"currentActivity":{"moduleId":"m-1","moduleName":"Rights drill","moduleType":"Practice","TotalQuestions":"1"}}}""")
            .answer("/api/v2/practice/m-1", """{"success":true,"data":{"practice":{"_id":"m-1","title":"Rights drill","quesCount":1}}}""")
            .answer("/api/v2/practice/m-1/questions", """{"success":true,"data":[{"_id":"q-1","type":"mcq","en":{"value":"Which article abolishes untouchability?","options":[{"prompt":"A","value":"17"}]}}]}""")
            .answer("/api/v2/practice-response/course-1/m-1", """{"success":true,"data":{"responses":[]}}""")
            .answer("/api/v2/class/course-1/student/student-1", """{"success":true,"curTime":"","data":{"myProgress":0}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[]}}""")
            .install()
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        val screen = open<SelvoLiaActivity> { SelvoLiaActivity.launch(it, SelvoLiaBundle("course-1", "Maths")) }
        // The bought course's dashboard (JalreRioFragment) shows the resume card; the user taps its button.
        val card = framesShow(screen, "Rights drill", "Resume module")
        // "Resume activity" is the card's heading; the module name comes from the current-activity
        // answer.
        assertTrue(card.toString(), card.containsAll(listOf("Resume activity", "Rights drill", "Resume module")))
        // touchText also finds Compose text by its semantics bounds, which tapText cannot, and it
        // sends a real down and up at that point.
        touchText(screen.window.decorView, "Resume module")
        val practice = shadowOf(screen).nextStartedActivity
        assertEquals(CytaNoActivity::class.java.name, practice?.component?.className)
        // The practice opens on its question.
        val drill = Robolectric.buildActivity(CytaNoActivity::class.java, practice).setup().get()
        val shown = framesShow(drill, "Rights drill")
        // The question is rendered in a WebView, so it never appears among the view texts and is
        // read from the shadow's last loaded HTML instead; orEmpty makes a missing WebView fail
        // the assertion instead of throwing.
        val question = drill.findViewById<WebView>(R.id.cytaNoQuestionWv)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty()
        assertTrue(shown.toString() + question, "Rights drill" in shown && "Which article abolishes untouchability?" in question)
    }

    @Test
    fun enrolledCoursesDashboardShowsTheContinueCardThatOpensItsPractice() {
        // isPurchased is set and no dashboard-info is answered, which is what selects the enrolled
        // dashboard rather than the skill dashboard of the test before.
        server.answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"_id":"course-1","titles":"Polity Select","classInfo":{},"classProperties":{}},"isPurchased":true}}""")
            .answer("/api/v2/courses/course-1/access", """{"success":true,"data":{"access":true,"isPremium":true}}""")
            .answer("/api/v1/students/me/current-activity", """{"success":true,"data":{"currentActivity":{"moduleId":"m-1","moduleName":"Preamble drill","moduleType":"Practice","sectionId":"sec-1","sectionName":"Rights","TotalQuestions":"2","isNextModule":false}}}""")
            .answer("/api/v2/class/course-1/student/student-1", """{"success":true,"curTime":"","data":{"myProgress":0}}""")
            .install()
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        // Frames run only as the clock is advanced: the Study plan tab behind the dashboard shows an endless
        // spinner until its subjects' call ends, whose frames would keep the looper's idling busy as long.
        ShadowChoreographer.setPaused(true)
        val screen = open<SelvoLiaActivity> { SelvoLiaActivity.launch(it, SelvoLiaBundle("course-1", "Polity")) }
        // Enrolled without a subscription, its Dashboard tab is SelvoLiaDashboardFragment, whose card names the module.
        val card = framesShow(screen, "Preamble drill", "Resume")
        // "2 Qs" is derived from TotalQuestions "2"; "Rights | " is the section name followed by
        // its separator.
        assertTrue(card.toString(), card.containsAll(listOf("Dashboard", "Rights | ", "Preamble drill", "2 Qs", "Resume")))
        // The section's name heads the card on one line with the module's count after its separator, above the Resume button.
        fun at(text: String): IntArray {
            // isShown skips texts inside tabs or rows that are not displayed, so a hidden
            // duplicate cannot supply the position.
            fun find(v: android.view.View): android.view.View? = if (v is android.widget.TextView && v.isShown && v.text.toString() == text) v
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            // The !! fails the test with a null pointer if no displayed view shows the text.
            return IntArray(2).also { find(screen.window.decorView)!!.getLocationInWindow(it) }
        }
        val (section, count, resume) = listOf("Rights | ", "2 Qs", "Resume").map { at(it) }
        // Equal y places section and count on one row with the section to the left, and the
        // section's smaller y puts it above the Resume button.
        assertTrue("${section.toList()} ${count.toList()} ${resume.toList()}", section[1] == count[1] && section[0] < count[0] && section[1] < resume[1])
        // The button takes no tap in its first 600 ms (setThrottledOnClickListener counts from the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touchText(screen.window.decorView, "Resume")
        // Its click waits behind the layout pass the press asks for, which runs with the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val practice = shadowOf(screen).nextStartedActivity
        assertEquals(CytaNoActivity::class.java.name, practice?.component?.className)
        // The practice id is read under the fragment factory's tag and must equal the current
        // activity's moduleId.
        assertEquals("m-1", practice.getParcelableExtra<CytaNoNewBundle>(CytaNoFragment.factory.practiceTag)?.practiceId)
    }

    // A bought course whose classes have begun (its access carries classFrom), whose Dashboard tab
    // loads the skill dashboard's rows from the calls dashboardCalls answers.
    private fun boughtCourse() = server.apply {
        // The server time falls after classFrom, so the classes count as begun; the section's
        // availability window encloses that time.
        answer("/api/v2_1/products/course-1", """{"success":true,"curTime":"2026-12-10T08:00:00Z","data":{"product":{"_id":"course-1","titles":"Polity Select","cost":1200,"postNote":"","classInfo":{},
                "classProperties":{"classType":{"type":"Self Paced","classFrom":"2026-11-01T10:00:00Z"}},
                "items":[{"_id":"sec-1","name":"Fundamental Rights","order":1,"subject":"s1","metadata":{"availableFrom":"2026-12-01T10:00:00Z","completeBy":"2026-12-20T10:00:00Z","moduleCount":{}}}]},"isPurchased":true}}""")
        // Lists the course as not delisted.
        answer("/api/v2.1/classes", """{"success":true,"data":{"classes":[{"_id":"course-1","isDelisted":false}]}}""")
        // classFrom in the access answer is what marks the course's classes as having begun.
        answer("/api/v2/courses/course-1/access", """{"success":true,"data":{"access":true,"isPremium":true,"enrolledOn":"2026-11-05T10:00:00Z","classFrom":"2026-11-01T10:00:00Z"}}""")
        answer("/api/v1/students/me/current-activity", """{"success":true,"data":{"currentActivity":{"moduleId":"m-1","moduleName":"Preamble drill","moduleType":"Practice","sectionId":"sec-1","sectionName":"Rights","TotalQuestions":"2","isNextModule":false}}}""")
        // The class record has an empty sections list, so chapter rows come from the subjects'
        // sections call below.
        answer("/api/v2/class/course-1/student/student-1", """{"success":true,"curTime":"2026-12-15T05:00:00Z","data":{"class":{"_id":"stc-1","classId":"course-1","sections":[]}}}""")
        answer("/api/v2/products/course-1/subjects", """{"success":true,"data":{"subjects":[{"id":"s1","name":"Constitution","count":{}}]}}""")
        // percentCompleted gives the chapter a progress value for the All chapters rows.
        answer("/api/v2/products/course-1/subjects/sections", """{"success":true,"data":[{"_id":"sec-1","name":"Fundamental Rights","order":1,"subject":"s1",
                "metadata":{"availableFrom":"2026-12-01T10:00:00Z","completeBy":"2026-12-20T10:00:00Z","moduleCount":{}},"percentCompleted":40}]}""")
    }

    /**
     * Registers the skill dashboard's calls without installing them, so the caller decides when
     * they start to answer.
     */
    private fun dashboardCalls() = server.apply {
        answer("/api/v1/common/data", """{"success":true,"data":{}}""")
        answer("/api/v1/students/me/class-schedule", """{"success":true,"curTime":"2026-12-10T08:00:00Z","data":{"classes":[]}}""")
        answer("/api/v1/gen-announcements", """{"success":true,"data":{"announcements":[]}}""")
        // Stats, leaderboard and attendance answers carry no success flag, only data.
        answer("/api/v1/class/course-1/stats/me", """{"data":{"overallStats":{"totalScore":340,"watchDr":27000,"quesCount":260,"accuracy":0.72}}}""")
        answer("/api/v1/class/course-1/leaderboard/me", """{"data":{"boardInfo":{"length":310,"stuMarks":{"marks":340,"rank":27,"sid":"student-1"}},"leaderboard":[{"marks":912,"rank":1,"sid":"s-a"}]}}""")
        answer("/api/v1/class/course-1/attendance/me", """{"data":{"modulesCompleted":14,"modulesReleased":20,"presentDays":9,"totalDays":12,"totalModules":40}}""")
        answer("/api/v1/student/emis", """{"success":true,"data":[]}""")
        // An empty data object still answers the referral call, so it does not fail.
        answer("/api/v2/students/me/referral-card", """{"success":true,"data":{}}""")
    }

    @Test
    fun boughtCoursesDashboardListsItsProgressAndChaptersAboveTheResumeCard() {
        boughtCourse()
        // A single install after both sets are registered serves every path from the first load
        // onwards.
        dashboardCalls().install()
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        val screen = open<SelvoLiaActivity> { SelvoLiaActivity.launch(it, SelvoLiaBundle("course-1", "Polity")) }

        val top = framesShow(screen, "Your progress", "Resume")
        // Texts are collected in view traversal order, so a lower index means that text is laid
        // out earlier, above the card.
        assertTrue(top.toString(), top.containsAll(listOf("Your progress", "Preamble drill")) && top.indexOf("Your progress") < top.indexOf("Preamble drill"))
        // The user scrolls the list to its end, its chapters; the resume card stays below it.
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolls by one list height at a time, at most ten times, stopping once the list can no
        // longer scroll down.
        repeat(10) { if (list.canScrollVertically(1)) list.scrollBy(0, list.height) }
        val chapters = framesShow(screen, "All chapters", "Fundamental Rights")
        // The chapter rows must come before the resume card's module name in traversal order.
        assertTrue(chapters.toString(), chapters.containsAll(listOf("All chapters", "Fundamental Rights")) && chapters.indexOf("Fundamental Rights") < chapters.indexOf("Preamble drill"))
    }

    @Test
    fun boughtCoursesDashboardShowsRetryWhenItsCallsFailAndRetryLoadsIt() {
        // Only the course's own calls answer, so every skill dashboard call fails and the
        // dashboard falls back to Retry.
        boughtCourse().install()
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        val screen = open<SelvoLiaActivity> { SelvoLiaActivity.launch(it, SelvoLiaBundle("course-1", "Polity")) }

        val failed = framesShow(screen, "Retry")
        // Checks that no partial dashboard is shown beside the Retry.
        assertTrue(failed.toString(), "Retry" in failed && "Your progress" !in failed)
        // The calls answer now; the user taps Retry.
        dashboardCalls()
        // Retry is expected to succeed because the answers registered after install are served on
        // the next attempt.
        touchText(screen.window.decorView, "Retry")
        val loaded = framesShow(screen, "Your progress")
        // Retry must disappear once the rows load.
        assertTrue(loaded.toString(), "Your progress" in loaded && "Retry" !in loaded)
    }

    @Test
    fun liveClassLinkOpensTheClassOverTheCourse() {
        // The first flag asks for the live class; no answers are installed, so the class is
        // started without waiting for any load.
        val screen = open<SelvoLiaActivity> { SelvoLiaActivity.launchWithDeeplink(it, course, true, false, null) }

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("course-1", "module-1"), listOf(next.getStringExtra("courseId"), next.getStringExtra("moduleId")))
        // The course page stays open beneath the class.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun lessonLinkOpensTheLessonAndAPlainLaunchOpensNothingElse() {
        // The second flag asks for the lesson; note its extras use course_id and module_id where
        // the class used courseId and moduleId.
        val lesson = shadowOf(open<SelvoLiaActivity> { SelvoLiaActivity.launchWithDeeplink(it, course, false, true, null) }).nextStartedActivity
        assertEquals(LessonsExploreActivity::class.java.name, lesson.component!!.className)
        assertEquals(listOf("course-1", "module-1"), listOf(lesson.getStringExtra("course_id"), lesson.getStringExtra("module_id")))

        // A plain launch starts no other activity, so nextStartedActivity is null.
        assertEquals(null, shadowOf(open<SelvoLiaActivity> { SelvoLiaActivity.launch(it, course) }).nextStartedActivity)
    }
}
