package com.dornerio.tbapp.misc

// A course module that can't be opened directly (ModuleStateHandlingActivity.start, as the course
// screens open it) loads that module of that course; when the server does not answer, the screen
// says so and hides the module's content and its button.
import android.view.View
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
