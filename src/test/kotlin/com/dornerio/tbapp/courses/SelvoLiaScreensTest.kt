package com.dornerio.tbapp.courses

import com.dornerio.tbapp.android.selvoLia.aboutTheCourse.AboutTheCourseActivity
import com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementActivity
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaAnnouncementBundle
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaDownloadBundle
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A purchased course's side pages: about the course, its announcements (from the server)
// and its downloaded modules, each under its title and for the course it was opened from.
@RunWith(RobolectricTestRunner::class)
class SelvoLiaScreensTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun aboutTheCourseOpensForTheProduct() {
        val screen = open<AboutTheCourseActivity> { AboutTheCourseActivity.start(it, "course-1") }

        assertTrue("About The Courses" in StartScreen.texts(screen.window.decorView))
        assertEquals("course-1", screen.supportFragmentManager.fragments.single().requireArguments().getString("product_id"))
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
    fun downloadedModulesOpenForTheCourse() {
        val screen = open<SelvoLiaDownloadActivity> { SelvoLiaDownloadActivity.start(it, SelvoLiaDownloadBundle("course-1", false, false)) }

        assertTrue("Downloaded Modules" in StartScreen.texts(screen.window.decorView))
        assertEquals("course-1", screen.supportFragmentManager.fragments.single().requireArguments().getString("course_id"))
    }
}
