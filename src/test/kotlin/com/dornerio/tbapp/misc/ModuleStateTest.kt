package com.dornerio.tbapp.misc

// A course module that can't be opened directly (ModuleStateHandlingActivity.start, as the course
// screens open it) loads that module of that course; when the server does not answer, the screen
// says so and hides the module's content and its button. A tap on an inactive daily quiz of a course
// opens that screen for the quiz, and no other.
import android.app.Activity
import android.os.Looper
import android.view.View
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.home.dashboard.CourseModuleLauncher
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ModuleStateTest {

    @Test
    fun moduleIsRequestedAndAnUnansweredRequestIsShown() {
        val next = Screens.launched {
            ModuleStateHandlingActivity.start(it, "Notes", "module-7", "course-3", "Course", "Section 1", "sec-1", "SSC Course")
        }
        val screen = Screens.open<ModuleStateHandlingActivity>(next)
        Screens.waitFor { "Server did not respond" in Screens.texts(screen) }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.moduleCtaBtn)!!.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.contentLayout)!!.visibility)
    }

    @Test
    fun inactiveDailyQuizTapOpensOnlyItsStateScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val module = SelvoLiaModuleBundle().apply { moduleId = "quiz-5"; courseId = "course-3"; secondCourseId = "course-9"; isActive = false }
        CourseModuleLauncher.launchModule(host, ClickTagConstants.dailyQuizModule, module)
        val first = shadowOf(host).nextStartedActivity
        assertEquals("quiz-5", first.getStringExtra("module_id"))
        // A second screen would come through the course module channel, so give it time to arrive.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(40) }
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
