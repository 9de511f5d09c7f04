package com.dornerio.tbapp.courses

import android.os.Looper
import android.view.View
import java.time.Duration
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A course's coding module (it loads nothing from the server): the screen is titled by the entity and
// its "Start coding" button opens the coding page in the in-app browser, the module's page or,
// opened from a lesson, the lesson's page on the module.
@RunWith(RobolectricTestRunner::class)
class CodingModuleActivityTest {

    private fun codingPage(screen: CodingModuleActivity): android.content.Intent {
        // Past the button's double-tap guard, as on a phone that has been on for a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.findViewById<View>(com.dornerio.tbapp.base_course.R.id.codingButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun moduleOpensItsCodingPageUnderItsTitle() {
        val screen = open<CodingModuleActivity> { CodingModuleActivity.launchModule(it, "course-1", "module-1", "Arrays", "DSA") }

        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Arrays", "Start coding")))
        val page = codingPage(screen)
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("URL"), page.getStringExtra("URL")!!.endsWith("/courses/course-1/class/entity/code/module-1"))
    }

    @Test
    fun lessonOpensTheLessonPageOnTheModule() {
        val screen = open<CodingModuleActivity> {
            CodingModuleActivity.launchModuleWithLesson(it, "course-1", "module-1", "lesson-2", "", "DSA", false)
        }

        assertTrue("Coding" in StartScreen.texts(screen.window.decorView))
        val url = codingPage(screen).getStringExtra("URL")!!
        assertTrue(url, url.contains("/courses/course-1/class/entity/lesson/lesson-2?activeId=module-1&activeType=code"))
    }
}
