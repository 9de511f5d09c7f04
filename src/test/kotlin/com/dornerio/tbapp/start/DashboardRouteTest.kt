package com.dornerio.tbapp.start

import android.os.Looper
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.models.misc.Student
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A signed-in user who has finished onboarding is routed from the launcher to the dashboard,
// which opens with its tabs.
@RunWith(RobolectricTestRunner::class)
class DashboardRouteTest {

    @Test
    fun returningUserReachesTheDashboard() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()

        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val next = shadowOf(router).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartScreen.texts(dashboard.window.decorView)
        for (tab in listOf("Tests", "Practice", "Courses", "Pass")) {
            assertTrue(texts.toString(), tab in texts)
        }
        // The app's title shows once, in the action bar.
        assertEquals(texts.toString(), 1, texts.count { it == "Exam Prep" })
    }
}
