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
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A purchased course's side pages: about the course, its announcements (the server's failure shown)
// and its downloaded modules, each under its title and for the course it was opened from.
@RunWith(RobolectricTestRunner::class)
class SelvoLiaScreensTest {

    @Test
    fun aboutTheCourseOpensForTheProduct() {
        val screen = open<AboutTheCourseActivity> { AboutTheCourseActivity.start(it, "course-1") }

        assertTrue("About The Courses" in StartScreen.texts(screen.window.decorView))
        assertEquals("course-1", screen.supportFragmentManager.fragments.single().requireArguments().getString("product_id"))
    }

    @Test
    fun announcementsReportTheFailedLoad() {
        val screen = open<SelvoLiaAnnouncementActivity> {
            SelvoLiaAnnouncementActivity.start(it, SelvoLiaAnnouncementBundle("course-1", isDalteVia = true))
        }

        var texts = StartScreen.texts(screen.window.decorView)
        repeat(20) {
            if (texts.none { it.startsWith("API Response failed") }) {
                Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); texts = StartScreen.texts(screen.window.decorView)
            }
        }
        assertTrue(texts.toString(), "Announcements" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("API Response failed") && "gen-announcements?docId=course-1" in it })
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
