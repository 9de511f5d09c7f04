package com.dornerio.tbapp.payment

import android.app.Activity
import android.os.Looper
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Job: after a goal subscription is paid, the goal pages open the payment success screen
// (ObdaRiaActivity.launch with the goal's id and title): it names the goal and asks the student to
// start preparing, and loads the goal's EMI and pitch details from the server.
@RunWith(RobolectricTestRunner::class)
class GoalPaymentSuccessTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun goalPaymentSuccessScreenNamesTheGoal() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObdaRiaActivity.launch(host, "G1", "Bank Exams")
        val screen = Robolectric.buildActivity(ObdaRiaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { "PAYMENT SUCCESSFUL" in StartScreen.texts(screen.window.decorView) && server.calls.size >= 4 }

        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("PAYMENT SUCCESSFUL", "Bank Exams", "Start Your Bank Exams Preparation")))
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/student/partial-emis?goalId=G1") })
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; calls: ${server.calls}")
    }
}
