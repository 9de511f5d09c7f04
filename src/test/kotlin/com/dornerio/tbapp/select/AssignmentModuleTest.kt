// Job: a select course's assignment (AssignmentModuleActivity.start) shows the assignment the
// server's answer holds. Its Compose content animates without end, so the frames run only as the
// test advances the clock, in steps.
package com.dornerio.tbapp.select

import android.app.Activity
import android.os.Looper
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.clickText
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Under Robolectric, so the Compose screen and the paused choreographer run on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AssignmentModuleTest {

    /**
     * A new instance per test, so each test gets its own fake server.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun assignmentShowsItsDetailsFromTheServer() {
        // The answer is registered before install. The chained calls show that answer returns the
        // server, so install applies to it.
        server.answer(
            "/api/v1/class/course-1/entity/asg-1",
            """{"success":true,"data":{"entity":{"entityName":"Essay on inflation","isMajor":true,"maxM":"50",
               "availableFrom":"2020-01-01T00:00:00Z","deadline":"2030-01-01T00:00:00Z"},"basicClassInfo":{"titles":"Banking Course"}}}"""
        ).install()
        // Paused before the screen opens, so even its first frames wait for stepUntil to advance
        // the clock.
        ShadowChoreographer.setPaused(true)
        val screen = open(AssignmentModuleActivity::class.java) {
            AssignmentModuleActivity.start(it, "Essay on inflation", "2020-01-01T00:00:00Z", "2030-01-01T00:00:00Z", "course-1", "asg-1",
                isAvailable = true, isExpired = false, isFinallyExpired = false, finallyExpiredDate = "", assignmentStatus = "")
        }
        // All four texts must be present in the same snapshot.
        stepUntil(screen) { it.containsAll(listOf("MAJOR ASSIGNMENT", "Essay on inflation", "Marks 50", "View assignment")) }
    }

    @Test
    fun aSubmittedFileWithoutANameShowsNoNullTitle() {
        // The summary marks the assignment submitted, with a resource link but no file name, which
        // is the case the null check covers.
        server.answer(
            "/api/v1/class/course-1/entity/asg-1",
            """{"success":true,"data":{"entity":{"entityName":"Essay on inflation","isMajor":true,"maxM":"50",
               "availableFrom":"2020-01-01T00:00:00Z","deadline":"2030-01-01T00:00:00Z"},"basicClassInfo":{"titles":"Banking Course"}}}"""
        ).answer(
            "/api/v1/assignment/course-1/summary",
            """{"success":true,"data":{"summary":{"isSubmitted":true,"resource":"https://cdn.example.com/asg-1.zip"}}}"""
        ).install()
        ShadowChoreographer.setPaused(true)
        val screen = open(AssignmentModuleActivity::class.java) {
            AssignmentModuleActivity.start(it, "Essay on inflation", "2020-01-01T00:00:00Z", "2030-01-01T00:00:00Z", "course-1", "asg-1",
                isAvailable = true, isExpired = false, isFinallyExpired = false, finallyExpiredDate = "", assignmentStatus = "")
        }
        // Waits for the tab label and the title before clicking, so the click lands on a drawn
        // tab.
        stepUntil(screen) { "Submission" in it && "Essay on inflation" in it }
        clickText(screen.window.decorView, "Submission")
        // The tab shows the submitted file's row in place of the attach button; the answer names no file.
        val texts = stepUntil(screen) { "Your solution" in it && "Add attachment" !in it }
        // The list holds whole texts, so this checks for a text that is exactly "null", not for a
        // substring.
        assertFalse(texts.toString(), "null" in texts)
    }

    companion object {
        /** Advances the clock 100 ms at a time (the screen's animations never end) until [done] holds for the screen's texts. */
        fun stepUntil(screen: Activity, done: (List<String>) -> Boolean): List<String> {
            // Allows up to 300 steps of 100 ms, which is 30 s of looper time, before giving up.
            repeat(300) {
                // Advances the paused main looper's clock and runs what falls due, including the
                // frames the paused choreographer holds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val texts = StartScreen.texts(screen.window.decorView)
                if (done(texts)) return texts
                // A short real sleep between steps gives work on other threads time to progress.
                Thread.sleep(10)
            }
            // The failure message lists the texts shown when time ran out.
            throw AssertionError("timed out: ${StartScreen.texts(screen.window.decorView)}")
        }
    }
}
