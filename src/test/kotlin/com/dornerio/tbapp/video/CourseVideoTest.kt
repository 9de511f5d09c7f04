package com.dornerio.tbapp.video

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.select.VideoSelectFragment
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.courses.open
import com.dornerio.tbapp.courses.shownTexts
import com.dornerio.tbapp.courses.touchText
import com.dornerio.tbapp.courses.waitFor
import com.dornerio.tbapp.network.NetworkModule
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.repo.repositories.VideoNotesRepo
import com.dornerio.tbapp.start.StartScreen
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

// A course's video and notes modules, as the module list opens them: the video screen loads its
// module and its side data (course, promo, feedback, pass, progress, recommended lessons) on start,
// shows the module's name, reports the lesson as started for its course, and its notes button opens
// the module's PDF notes; the notes screen shows the module's notes under its name (or Retry, which
// loads them, when they can't load). The page scrolls to its end; with automatic date and time off its
// clock warning covers the page and opens the date settings. A video's own notes not yet posted
// stay on the device when the server has fewer.
@RunWith(RobolectricTestRunner::class)
class CourseVideoTest {
    private val server = ServerAnswers()

    // ServerAnswers lists calls by path only; the lesson's status is posted to the path the
    // course's progress is read from.
    private val posts = CopyOnWriteArrayList<String>()
    private val recordPosts = Interceptor { chain ->
        if (chain.request().method == "POST") posts += chain.request().url.encodedPath
        chain.proceed(chain.request())
    }

    @After
    fun removeServer() {
        server.remove()
        NetworkModule.interceptors.remove(recordPosts)
    }

    @Test
    fun videoModuleShowsTheModuleOfTheAnswersAndOpensItsNotes() {
        val module = """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"entity":{"_id":"module-1","name":"Quadratic equations",
            "type":"Video","availableFrom":"2024-03-01T10:00:00Z","duration":600,"hasAccess":true,"aspectRatio":{"height":9,"width":16},
            "resourceUrls":[[{"name":"Quadratic notes","url":"https://cdn.example/quadratic.pdf","language":"English"}]]}}}"""
        server.answer("/api/v1/class/course-1/entity/module-1", module)
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2/class/course-1/student/", """{"success":true,"data":{"class":{"_id":"course-1","classId":"course-1","sections":[]}}}""")
            .answer("/api/v1/entities/module-1/promo", """{"success":true,"data":{}}""")
            .answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"_id":"course-1","titles":"Maths","isFree":true}}}""")
            .answer("/api/v2/study-tab/recommended-lessons", """{"success":true,"data":{"lessons":[]}}""")
            .answer("/api/v1/events/component-viewed", """{"success":true}""")
            .install()
        NetworkModule.interceptors.add(1, recordPosts)
        // Automatic date and time is on, as on a phone by default (Robolectric's setting reads 0).
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AUTO_TIME, 1)
        val screen = open<CourseVideoActivity> {
            CourseVideoActivity.startCourseVideo(it, "course-1", "module-1", false, null, "Maths", "sec-1", "Maths", "Algebra")
        }

        val player = screen.supportFragmentManager.findFragmentByTag("CourseVideoFragment") as CourseVideoFragment
        assertEquals("module-1", player.requireArguments().getString("moduleId"))
        val texts = shownTexts(screen, "Quadratic equations", "Save")
        assertTrue(texts.toString(), texts.containsAll(listOf("Quadratic equations", "Save")) && "Server did not respond" !in texts)
        assertTrue(texts.toString(), screen.getString(R.string.s21a_auto_time_off) !in texts)
        // The loaded lesson is reported as started (incomplete) for its course.
        waitFor { "/api/v2/class/course-1/student/" in posts }
        assertTrue(posts.toString(), "/api/v2/class/course-1/student/" in posts)
        val page = screen.findViewById<View>(R.id.video_title_tv).parent.parent as NestedScrollView
        page.fullScroll(View.FOCUS_DOWN)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.scrollY > 0 && page.scrollY + page.height == page.getChildAt(0).height)

        // The notes button shows its words at the page's top, where a finger's tap opens the notes.
        page.scrollTo(0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartScreen.texts(screen.window.decorView).toString(), "Pdf notes" in StartScreen.texts(screen.window.decorView))
        touchText(screen.window.decorView, "Pdf notes")
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("PdfNotesDialogFragment"))
    }

    // A skill course's course tab, as the video screen adds it for a skill course it opens (a released recorded video),
    // asks the server for the course as a skill course.
    @Test
    fun skillCourseTabAsksForItsCourseAsASkillCourse() {
        server.answer("/api/v1/class/course-1/entity/module-1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"entity":{"_id":"module-1",
            "name":"Quadratic equations","type":"Video","availableFrom":"2024-03-01T10:00:00Z","isReleased":true,"duration":600,"hasAccess":true,
            "aspectRatio":{"height":9,"width":16}}}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2/class/course-1/student/", """{"success":true,"data":{"class":{"_id":"course-1","classId":"course-1","sections":[]}}}""")
            .answer("/api/v1/entities/module-1/promo", """{"success":true,"data":{}}""")
            .answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"_id":"course-1","titles":"Maths","isFree":true,"isSkillCourse":true}}}""")
            .answer("/api/v2/study-tab/recommended-lessons", """{"success":true,"data":{"lessons":[]}}""")
            .install()
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AUTO_TIME, 1)
        val screen = open<CourseVideoActivity> {
            CourseVideoActivity.startCourseVideo(it, "course-1", "module-1", false, null, "Maths", "sec-1", "Maths", "Algebra", isSkillCourse = true)
        }

        val player = screen.supportFragmentManager.findFragmentByTag("CourseVideoFragment") as CourseVideoFragment
        waitFor { player.childFragmentManager.fragments.any { it is VideoSelectFragment } }
        assertTrue(player.childFragmentManager.fragments.toString(), player.childFragmentManager.fragments.any { it is VideoSelectFragment })
        // The tab asks with its own projection (the course's sale fields, such as numPurchased); the screen's
        // own lookup of the course, for the lesson's details, is not the tab's.
        fun tabAsks(call: String) = call.startsWith("/api/v2_1/products/course-1?") && "numPurchased" in call
        waitFor { server.calls.any(::tabAsks) }
        val asked = server.calls.filter(::tabAsks)
        assertTrue(server.calls.toString(), asked.isNotEmpty() && asked.all { "isSkillCourse=true" in it })
    }

    // A masterclass lesson's video, as its series page opens it: its save button names itself before
    // the student has saved it (the video's answer need not say whether it is in the playlist).
    @Test
    fun masterclassLessonVideoShowsItsSaveButtonsWords() {
        server.answer("/api/v2.2/videos/mcm-1", """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"entity":{"_id":"mcm-1",
            "name":"Cartridges, sepoys and Meerut","type":"Video","availableFrom":"2026-12-01T10:00:00Z","duration":2700,"hasAccess":true}}}""")
            .answer("/api/v1/mclass-series/mcs-hist", """{"success":true,"data":{"masterclassSeries":{"_id":"mcs-hist","properties":{"title":"Modern History Marathon"}}}}""")
            .answer("/api/v1/mclass-series/mcs-hist/lessons", """{"success":true,"data":{"lessons":[]}}""")
            .answer("/api/v1/mclass-series/mcs-hist/activity", """{"success":true,"data":{}}""")
            .answer("/api/v2.2/lessons/mcl-11/next-activity", """{"success":true,"data":{}}""")
            .answer("/api/v1/lesson/mcl-11/summary/me", """{"success":true,"data":{}}""")
            .answer("/api/v2/study-tab/recommended-lessons", """{"success":true,"data":{"lessons":[]}}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .install()
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AUTO_TIME, 1)
        val screen = open<CourseVideoActivity> {
            CourseVideoActivity.startMasterclassLesson(it, "mcm-1", "mcs-hist", "masterClassSeries", "mcl-11", "Modern History Marathon",
                masterclassName = "Modern History Marathon")
        }

        val texts = shownTexts(screen, "Cartridges, sepoys and Meerut", "Share")
        assertTrue("$texts ${server.calls}", texts.containsAll(listOf("Cartridges, sepoys and Meerut", "Share", screen.getString(R.string.save))))
    }

    // Report issue under the rating stars opens the report sheet with the issues its Remote Config defaults offer.
    @Test
    fun reportIssueOpensTheReportSheetWithItsOptions() {
        server.answer("/api/v1/class/course-1/entity/module-1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"entity":{"_id":"module-1",
            "name":"Quadratic equations","type":"Video","availableFrom":"2024-03-01T10:00:00Z","duration":600,"hasAccess":true,"aspectRatio":{"height":9,"width":16}}}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2/class/course-1/student/", """{"success":true,"data":{"class":{"_id":"course-1","classId":"course-1","sections":[]}}}""")
            .answer("/api/v1/entities/module-1/promo", """{"success":true,"data":{}}""")
            .answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"_id":"course-1","titles":"Maths","isFree":true}}}""")
            .answer("/api/v2/study-tab/recommended-lessons", """{"success":true,"data":{"lessons":[]}}""").install()
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AUTO_TIME, 1)
        val screen = open<CourseVideoActivity> {
            CourseVideoActivity.startCourseVideo(it, "course-1", "module-1", false, null, "Maths", "sec-1", "Maths", "Algebra")
        }

        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.video_overview_rv)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        (list.parent.parent as NestedScrollView).scrollTo(0, list.top)
        assertTrue(shownTexts(screen, "Report issue").toString(), "Report issue" in shownTexts(screen, "Report issue"))
        touchText(screen.window.decorView, "Report issue")
        val sheet = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val texts = sheet?.let { StartScreen.texts(it.window!!.decorView) }.orEmpty()
        assertTrue(texts.toString(), "Video not playing" in texts && "Submit" in texts)
    }

    @Test
    fun clockWarningCoversThePageWhenAutomaticTimeIsOff() {
        server.install()
        val screen = open<CourseVideoActivity> {
            CourseVideoActivity.startCourseVideo(it, "course-1", "module-1", false, null, "Maths", "sec-1", "Maths", "Algebra")
        }

        assertTrue(shownTexts(screen).contains(screen.getString(R.string.s21a_auto_time_off)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes taps a moment after the clock starts
        screen.findViewById<View>(R.id.btn).performClick()
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun notesModuleShowsItsNotes() {
        val module = """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"entity":{"_id":"module-1","name":"Algebra formulas",
            "type":"Notes","resourceMode":"RICH_TEXT","availableFrom":"2024-03-01T10:00:00Z","note":"<p>(a+b)^2 = a^2 + 2ab + b^2</p>"}}}"""
        server.answer("/api/v1/class/course-1/entity/module-1", module)
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .install()
        val screen = open<IxbeVexNotesActivity> { IxbeVexNotesActivity.start(it, "module-1", "Algebra formulas", "Maths", "course-1") }

        val notes = shadowOf(screen.findViewById<WebView>(R.id.notesWebview))
        waitFor { notes.lastLoadDataWithBaseURL != null }
        assertTrue(notes.lastLoadDataWithBaseURL.data, "(a+b)^2 = a^2 + 2ab + b^2" in notes.lastLoadDataWithBaseURL.data)
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).containsAll(listOf("Algebra formulas", "Notes")))
        // Nothing is loading any more, so no spinner is left turning under the notes.
        assertTrue(!screen.findViewById<View>(R.id.progress_bar).isShown)
        // The module's details are asked for with a projection that is JSON.
        org.json.JSONObject(server.calls.first { it.startsWith("/api/v1/class/course-1/entity/module-1") }.substringAfter("__projection=").substringBefore('&'))
    }

    @Test
    fun notesModuleThatCannotLoadShowsRetryWhichLoadsIt() {
        server.answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""").install()
        val screen = open<IxbeVexNotesActivity> { IxbeVexNotesActivity.start(it, "module-1", "Algebra formulas", "Maths", "course-1") }

        assertTrue(shownTexts(screen, "Retry").toString(), "Retry" in shownTexts(screen, "Retry"))
        server.answer("/api/v1/class/course-1/entity/module-1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"entity":{"_id":"module-1",
            "name":"Algebra formulas","type":"Notes","resourceMode":"RICH_TEXT","availableFrom":"2024-03-01T10:00:00Z","note":"<p>(a+b)^2</p>"}}}""")
        touchText(screen.window.decorView, "Retry")
        val notes = shadowOf(screen.findViewById<WebView>(R.id.notesWebview))
        waitFor { notes.lastLoadDataWithBaseURL != null }
        assertTrue("(a+b)^2" in notes.lastLoadDataWithBaseURL.data && "Retry" !in StartScreen.texts(screen.window.decorView))
    }

    // A video's notes that the student took here and that are not posted yet stay on the device
    // when the server's copy, loaded as the notes open, has fewer notes.
    @Test
    fun notesNotYetPostedStayWhenTheServerHasFewer() {
        server.answer("/api/v1/students/me/entity/module-1/moduleNotes", """{"data":{"moduleNotes":{"note":[{"type":"text","value":"Posted note"}]}}}""").install()
        val repo = VideoNotesRepo()
        val notes = runBlocking {
            repo.addNote("module-1", Note(0, "text", text = "Posted note"), false)
            repo.addNote("module-1", Note(1, "text", text = "Taken offline"), true)
            repo.getUserModuleNotes("module-1")
            repo.getOfflineUserModuleNotes("module-1")
        }
        assertEquals(listOf("Posted note", "Taken offline"), notes.filterIsInstance<Note>().map { it.text })
    }
}
