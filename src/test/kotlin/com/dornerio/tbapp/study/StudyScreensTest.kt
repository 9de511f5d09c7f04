package com.dornerio.tbapp.study

// Study module: the study home (GalveVanActivity) opened by its in-app link shows its PRO pitch and
// asks the server for the study groups; the all-practice page opened by its start helper, which lists
// the server's practice groups under its title (a tapped group goes back to the study home) or offers
// Retry when they cannot load; the subject and chapter links route to their pages with the ids the
// links carry, and those pages load them, the subject page showing its chapters under its title (a
// touched one opens its chapter page, which lists its lessons); the completed lessons page shows its
// failure with Retry, which loads its first page, and a tapped lesson opens its chapter on its lessons
// page, where a tapped lesson opens that lesson.
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.goal.state.AppPrefs
import com.dornerio.study_module.ui.chapterScreen.ChapterActivity
import com.dornerio.study_module.ui.group.allPractice.AllPracticeGroupsActivity
import com.dornerio.study_module.ui.landingScreen.GalveVanActivity
import com.dornerio.study_module.ui.lessonScreen.LessonListActivity
import com.dornerio.study_module.ui.subjectScreen.SubjectActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.courses.tapText
import com.dornerio.tbapp.misc.Screens
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StudyScreensTest {

    private val server = ServerAnswers()

    @Before
    fun signedInUser() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    @After
    fun removeServer() = server.remove()

    @Test
    fun studyHomeLinkOpensTheStudyScreen() {
        server.install()
        val next = Screens.linkTarget("testbook://tbapp/galveVan/home")
        assertEquals(GalveVanActivity::class.java.name, next.component!!.className)

        val screen = Screens.open<GalveVanActivity>(next)
        Screens.waitFor { server.calls.any { it.startsWith("/api/v2/study-tab/groups") } }
        val texts = Screens.texts(screen)
        // The PRO pitch shows the fallback question count until the landing data brings the real one.
        assertTrue(texts.toString(), texts.any { it.startsWith("Unlock 90,000+ PRO Practice Questions") })
        assertTrue(texts.toString(), "Unlock now" in texts)
    }

    @Test
    fun studyHomeWhoseLandingCannotLoadShowsItsError() {
        // The groups load, but the chosen group's landing page (its recent practice) does not.
        server.answer("/api/v2/study-tab/groups", """{"success":true,"data":{"groups":[{"_id":"grp-gs","properties":{"title":"General Studies","questionCount":840}}]}}""").install()
        val screen = Screens.open<GalveVanActivity>(Screens.linkTarget("testbook://tbapp/galveVan/home"))
        fun shown(id: Int) = screen.findViewById<View>(id)?.isShown == true
        Screens.waitFor(shown = { Screens.texts(screen) + server.calls }) {
            shown(com.dornerio.tbapp.ui.R.id.empty_state_error_container) || shown(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        }
    }

    @Test
    fun allPracticeOpensWithItsTitleAndProOffer() {
        val next = Screens.launched { AllPracticeGroupsActivity.start(it) }
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val texts = Screens.texts(Screens.open<AllPracticeGroupsActivity>(next))
        assertTrue(texts.toString(), texts.containsAll(listOf("All Practice", "Get Access to All Practice Modules", "Get Pro")))
    }

    @Test
    fun allPracticeListsTheServersPracticeGroups() {
        server.answer("/api/v2/study-tab/groups", """{"success":true,"data":{"groups":[{"_id":"grp-gs","properties":{"title":"General Studies","questionCount":840}},
            {"_id":"grp-opt","properties":{"title":"Optional Geography","questionCount":210}}]}}""").install()
        val screen = Screens.open<AllPracticeGroupsActivity>(Screens.launched { AllPracticeGroupsActivity.start(it) })
        Screens.waitFor(shown = { Screens.texts(screen) + server.calls }) {
            Screens.texts(screen).containsAll(listOf("General Studies", "840 Qs", "Optional Geography", "210 Qs"))
        }
        // The page's title and its Pro offer stand above the groups.
        fun top(text: String): Int {
            fun find(view: View): View? = if (view is TextView && view.text.toString() == text && view.isShown) view
                else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return IntArray(2).also { find(screen.window.decorView)!!.getLocationInWindow(it) }[1]
        }
        assertTrue(top("All Practice") < top("General Studies"))
        assertTrue(Screens.texts(screen).indexOf("Get Pro") < Screens.texts(screen).indexOf("General Studies"))
        // A tapped group is taken back to the study home, which shows that group's practice.
        tapText(screen.window.decorView, "General Studies")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun allPracticeThatCannotLoadShowsRetryWhichLoadsTheGroups() {
        server.install()
        val screen = Screens.open<AllPracticeGroupsActivity>(Screens.launched { AllPracticeGroupsActivity.start(it) })
        Screens.waitFor(shown = { Screens.texts(screen) + server.calls }) { "Retry" in Screens.texts(screen) }
        server.answer("/api/v2/study-tab/groups", """{"success":true,"data":{"groups":[{"_id":"grp-gs","properties":{"title":"General Studies","questionCount":840}}]}}""")
        tapText(screen.window.decorView, "Retry")
        Screens.waitFor(shown = { Screens.texts(screen) + server.calls }) { Screens.texts(screen).containsAll(listOf("General Studies", "840 Qs")) }
        assertTrue(Screens.texts(screen).toString(), "Retry" !in Screens.texts(screen))
    }

    // Subject and chapter links, plain and under practice, carry their ids to the page they open; the
    // subject page asks the server for that subject, the chapter page for that chapter of the subject.
    @Test
    fun subjectAndChapterLinksOpenTheirPagesWithTheLinksIds() {
        server.install()
        val subjectScreen = Screens.open<SubjectActivity>(Screens.linkTarget("testbook://tbapp/galveVan/subjects/sub-1"))
        Screens.waitFor(shown = { server.calls }) { server.calls.any { it.startsWith("/api/v2/study-tab/subjects/sub-1") } }
        assertTrue(!subjectScreen.isFinishing)
        val chapterScreen = Screens.open<ChapterActivity>(Screens.linkTarget("testbook://tbapp/galveVan/subjects/sub-1/chapters/ch-9"))
        Screens.waitFor(shown = { server.calls }) { server.calls.any { it.startsWith("/api/v2/study-tab/subjects/sub-1/chapters/ch-9") } }
        assertTrue(Screens.texts(chapterScreen).toString(), "Study" in Screens.texts(chapterScreen))

        fun <T> page(link: String, screen: Class<*>): T {
            val next = Screens.linkTarget(link)
            assertEquals(link, screen.name, next.component!!.className)
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            return next.getParcelableExtra<android.os.Parcelable>("pageBundle") as T
        }
        assertEquals(SubjectPageBundle("sub-1", true, ""),
            page<SubjectPageBundle>("testbook://tbapp/galveVan/subjects/sub-1", SubjectActivity::class.java))
        assertEquals(SubjectPageBundle("sub-2", true, "practice"),
            page<SubjectPageBundle>("testbook://tbapp/galveVan/practice/subjects/sub-2", SubjectActivity::class.java))
        assertEquals(ChapterPageBundle(chapterId = "ch-9", subjectId = "sub-1"),
            page<ChapterPageBundle>("testbook://tbapp/galveVan/subjects/sub-1/chapters/ch-9", ChapterActivity::class.java))
        assertEquals(ChapterPageBundle(chapterId = "ch-7", subjectId = "sub-2", defaultScreen = "practice"),
            page<ChapterPageBundle>("testbook://tbapp/galveVan/practice/subjects/sub-2/chapters/ch-7", ChapterActivity::class.java))
    }

    // The subject page opened by its link shows, under the subject's title, its chapters page with the
    // server's chapters of that subject; a touched chapter opens its chapter page, which lists its lessons.
    // A phone-sized window: the subject's banner and header take most of the default 470dp height.
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun subjectLinkOpensTheSubjectPageWithItsChaptersAndATouchedChapterListsItsLessons() {
        server.answer("/api/v2/study-tab/subjects/sub-anc", """{"success":true,"data":{"subject":{"_id":"sub-anc","properties":{"title":"Ancient History"},"meta":{"lessonCount":7,"questionCount":105},"summary":{"completedStudentCount":120,"completedLessonCount":2,"completedQuestionCount":30,"completedDrariRoCount":1}}}}""")
            .answer("/api/v2/study-tab/subjects/sub-anc/chapters", """{"success":true,"data":{"chapters":[{"_id":"ch-indus","subId":"sub-anc","meta":{"lessonCount":4,"questionCount":60,"noteCount":3},"properties":{"title":"Indus Valley Civilisation"}},{"_id":"ch-vedic","subId":"sub-anc","meta":{"lessonCount":3,"questionCount":45,"noteCount":2},"properties":{"title":"The Vedic Age"}}]}}""")
            .answer("/api/v2/study-tab/subjects/sub-anc/chapters/ch-vedic", """{"success":true,"data":{"chapter":{"_id":"ch-vedic","subId":"sub-anc","meta":{"lessonCount":3,"questionCount":45,"noteCount":2},"properties":{"title":"The Vedic Age"}}}}""")
            .answer("/api/v2/study-tab/subjects/sub-anc/chapters/ch-vedic/sections", """{"success":true,"data":{"sections":[{"_id":"sec-rig","name":"The Rigvedic period","lessons":[{"_id":"les-sabha","name":"Sabha and Samiti","subjectId":"sub-anc","chapterId":"ch-vedic"},{"_id":"les-varna","name":"The varna order","subjectId":"sub-anc","chapterId":"ch-vedic"}]}]}}""")
            .install()
        val screen = Screens.open<SubjectActivity>(Screens.linkTarget("testbook://tbapp/galveVan/subjects/sub-anc"))
        Screens.waitFor(shown = { Screens.texts(screen) + server.calls }) { "Ancient History" in Screens.texts(screen) }
        Screens.waitFor(shown = { Screens.texts(screen) + server.calls }) {
            Screens.texts(screen).containsAll(listOf("Indus Valley Civilisation", "The Vedic Age"))
        }
        assertTrue(Screens.texts(screen).indexOf("Ancient History") < Screens.texts(screen).indexOf("Indus Valley Civilisation"))

        tapText(screen.window.decorView, "The Vedic Age")
        var chapter: Intent? = null
        Screens.waitFor(shown = { Screens.texts(screen) }) { shadowOf(screen).nextStartedActivity?.also { chapter = it } != null }
        assertEquals(ChapterActivity::class.java.name, chapter!!.component!!.className)
        val chapterScreen = Screens.open<ChapterActivity>(chapter!!)
        Screens.waitFor(shown = { Screens.texts(chapterScreen) + server.calls }) {
            Screens.texts(chapterScreen).containsAll(listOf("The Vedic Age", "The Rigvedic period", "Sabha and Samiti", "The varna order"))
        }
    }

    @Test
    fun completedLessonsFailureOffersRetryThatLoadsTheFirstPageAndATappedLessonOpensItsChapter() {
        server.answer("/api/v2/study-tab/subjects/sub-1/chapters/ch-9", """{"success":true,"data":{"chapter":{"_id":"ch-9","subId":"sub-1","properties":{"title":"Oceanography"}}}}""")
            .answer("/api/v2/study-tab/subjects/sub-1/chapters/ch-9/sections", """{"success":true,"data":{"sections":[{"_id":"sec-1","name":"Ocean water","lessons":[{"_id":"les-1","name":"Ocean currents","subjectId":"sub-1","chapterId":"ch-9"},{"_id":"les-2","name":"Tides and waves","subjectId":"sub-1","chapterId":"ch-9"}]}]}}""")
            .install()
        val screen = Screens.open<LessonListActivity>(Screens.launched { LessonListActivity.start(it) })
        Screens.waitFor(shown = { Screens.texts(screen) }) { Screens.texts(screen).containsAll(listOf("Completed lessons", "Something went wrong", "Retry")) }
        server.answer("/api/v2/study-tab/attempted-lessons", """{"success":true,"data":{"lessons":[{"_id":"les-1","name":"Ocean currents","subjectId":"sub-1","chapterId":"ch-9"}]}}""")
        tapText(screen.window.decorView, "Retry")
        Screens.waitFor(shown = { Screens.texts(screen) + server.calls }) { "Ocean currents" in Screens.texts(screen) }
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v2/study-tab/attempted-lessons?skip=0&limit=20") })

        tapText(screen.window.decorView, "Ocean currents")
        var chapter: Intent? = null
        Screens.waitFor(shown = { Screens.texts(screen) }) { shadowOf(screen).nextStartedActivity?.also { chapter = it } != null }
        assertEquals(ChapterActivity::class.java.name, chapter!!.component!!.className)
        val chapterScreen = Screens.open<ChapterActivity>(chapter!!)
        Screens.waitFor(shown = { Screens.texts(chapterScreen) + server.calls }) { "Oceanography" in Screens.texts(chapterScreen) }
        // Under its title the chapter page lists its sections' lessons, under each section's title.
        Screens.waitFor(shown = { Screens.texts(chapterScreen) + server.calls }) {
            Screens.texts(chapterScreen).containsAll(listOf("Ocean water", "Ocean currents", "Tides and waves"))
        }
        // A lesson tapped there opens that lesson's page.
        tapText(chapterScreen.window.decorView, "Tides and waves")
        var lesson: Intent? = null
        Screens.waitFor(shown = { Screens.texts(chapterScreen) }) { shadowOf(chapterScreen).nextStartedActivity?.also { lesson = it } != null }
        assertEquals(LessonsExploreActivity::class.java.name, lesson!!.component!!.className)
        assertEquals("les-2", lesson!!.getStringExtra("module_id"))
    }
}
