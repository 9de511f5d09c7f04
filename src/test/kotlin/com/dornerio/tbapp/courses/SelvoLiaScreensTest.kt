package com.dornerio.tbapp.courses

import android.os.Looper
import android.view.View
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.aboutTheCourse.AboutTheCourseActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementActivity
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaAnnouncementBundle
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaDownloadBundle
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// A purchased course's side pages: about the course (from the server; its resume card opens the
// module the student is on), its announcements (from the server) and its downloaded modules, each
// under its title and for the course it was opened from.
@RunWith(RobolectricTestRunner::class)
class SelvoLiaScreensTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun aboutTheCourseShowsTheCourseAndResumesItsCurrentModule() {
        server.answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"_id":"course-1","titles":"Maths Foundation",
                "shortDesc":"Arithmetic from the basics","cost":999,"classInfo":{"marketingTags":{}},"classProperties":{"instructors":[]}},"instructors":{}}}""")
            .answer("/api/v1/students/me/current-activity", """{"success":true,"data":{"currentActivity":{"moduleId":"module-7",
                "moduleName":"Ratio notes","moduleType":"Notes","sectionId":"sec-1","sectionName":"Arithmetic","isNextModule":false}}}""")
            .install()
        val screen = open<AboutTheCourseActivity> { AboutTheCourseActivity.start(it, "course-1", "Maths Foundation") }

        val texts = shownTexts(screen, "Maths Foundation", "Ratio notes")
        assertTrue(texts.toString(), texts.containsAll(listOf("About The Courses", "Maths Foundation", "Arithmetic from the basics", "What you got", "Ratio notes", "Resume")))
        // Past the button's double-tap guard, as on a phone that has been on for a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tapText(screen.window.decorView, "Resume")
        val notes = shadowOf(screen).nextStartedActivity
        assertEquals(IxbeVexNotesActivity::class.java.name, notes.component!!.className)
    }

    @Test
    fun announcementsListTheCoursesAnnouncements() {
        server.answer("/api/v1/gen-announcements", """{"success":true,"data":{"count":1,"announcements":[
            {"_id":"a1","msg":"Mock test on Sunday","createdOn":"2024-03-05T10:00:00Z","announcedBy":{"name":"Asha Rao","role":"Educator"}}]}}""").install()
        val screen = open<SelvoLiaAnnouncementActivity> {
            SelvoLiaAnnouncementActivity.start(it, SelvoLiaAnnouncementBundle("course-1", isDalteVia = true))
        }

        val texts = shownTexts(screen, "Mock test on Sunday")
        assertTrue(texts.toString(), texts.containsAll(listOf("Announcements", "Mar 05, 2024", "Mock test on Sunday")))
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/gen-announcements?docId=course-1") })
        val args = screen.supportFragmentManager.fragments.single().requireArguments()
        assertEquals("course-1", args.getString("course_id"))
        assertTrue(args.getBoolean("is_super"))
    }

    @Test
    fun downloadedVideosOfTheCourseListAndPlay() {
        // A finished download (state 3) of a video, kept as the video page's download button hands
        // it to the app's download store (CourseVideoViewModel.createLiveClassItem).
        val video = LiveClassItemViewType().apply {
            id = "video-1"; type = "Video"; title = "Ratio basics"; isSeen = true; courseName = "Maths Foundation"
            selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                courseId = "course-1"; courseName = "Maths Foundation"; moduleId = "video-1"; moduleName = "Ratio basics"
                clickTag = ClickTagConstants.getClickTag()
            }
        }
        val fromList = LiveClassItemViewType().apply {
            id = "video-2"; type = "Video"; title = "Ratio practice"; courseName = "Maths Foundation"
            selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                courseId = "course-1"; moduleId = "video-2"; moduleName = "Ratio practice"; clickTag = ClickTagConstants.videoClassTag()
            }
        }
        val store = VideoDownloadRepo()
        store.updateModuleDownloadState(video, 3).blockingGet()
        store.updateModuleDownloadState(fromList, 3).blockingGet()
        // The app's database outlives a test in this JVM, so the download goes again at the end.
        try {
            val screen = open<SelvoLiaDownloadActivity> { SelvoLiaDownloadActivity.start(it, SelvoLiaDownloadBundle("course-1", false, false)) }

            val texts = shownTexts(screen, "Ratio basics", "Ratio practice")
            assertTrue(texts.toString(), texts.containsAll(listOf("Downloaded Modules", "Ratio basics", "Ratio practice")))
            // The row lies within the list on the page (the page's containers once left the list too short).
            fun bottom(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1] + view.height
            assertTrue(bottom(screen.findViewById(R.id.title_tv)) <= bottom(screen.findViewById(R.id.recycler_view)))
            tapText(screen.window.decorView, "Ratio basics")
            val player = shadowOf(screen).nextStartedActivity
            assertEquals(CourseVideoActivity::class.java.name, player.component!!.className)
            assertEquals("course-1", player.getStringExtra("courseId"))
            assertEquals("video-1", player.getStringExtra("moduleId"))
            // One downloaded from a module list (tagged with the lists' video-class tag) plays too.
            tapText(screen.window.decorView, "Ratio practice")
            assertEquals("video-2", shadowOf(screen).nextStartedActivity.getStringExtra("moduleId"))
        } finally {
            store.deleteDownload(video)
            store.deleteDownload(fromList)
        }
    }

    @Test
    fun withoutDownloadsThePageShowsItsEmptyStateOnScreen() {
        val screen = open<SelvoLiaDownloadActivity> { SelvoLiaDownloadActivity.start(it, SelvoLiaDownloadBundle("course-1", false, false)) }

        // Its button lies within the window (the page's placeholder containers once pushed it below).
        val cta = screen.findViewById<View>(R.id.cta_button)
        val top = IntArray(2).also { cta.getLocationInWindow(it) }[1]
        assertTrue("$top + ${cta.height}", cta.isShown && cta.height > 0 && top + cta.height <= screen.window.decorView.height)
    }
}
