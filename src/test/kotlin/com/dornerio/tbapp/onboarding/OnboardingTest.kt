package com.dornerio.tbapp.onboarding

// Onboarding: a signed-in user with no exam targets is routed to the exam picker; choosing exams
// enables Continue, and a saved choice finishes onboarding and opens the dashboard (or, when the
// screen was opened to add more exams, just closes it).
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.exams.ExamAddedEvent
import app.goal.state.AppPrefs
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.models.exam.examSelection.PostTargetAddDeleteResponse
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private fun idleFor(ms: Long) {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun sharedModel(screen: OnboardingActivity) =
        ViewModelProvider(screen)[OnboardingSharedViewModel::class.java]

    private fun addExam(screen: OnboardingActivity, id: String, name: String) =
        sharedModel(screen).onExamAdded(ExamAddedEvent(id, name, null, listOf(SuperGroupInfo("g-$id", true, name)), 1))

    @Test
    fun signedInUserWithoutTargetsIsRoutedToTheExamPicker() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1"; name = "Asha" })

        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val next = shadowOf(router).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        idleFor(1000)
        val texts = StartScreen.texts(screen.window.decorView)
        for (shown in listOf("Hi there Asha", "All exams", "State exams", "Continue", "Retry")) {
            assertTrue(texts.toString(), shown in texts)
        }
        assertFalse(screen.findViewById<View>(R.id.continue_cl)!!.isClickable)
    }

    @Test
    fun continueSavesTheChosenExamsAndRoutesOnTheAnswer() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        val app = RuntimeEnvironment.getApplication()
        OnboardingActivity.launch(app, clearTask = true)
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        addExam(screen, "ssc-cgl", "SSC CGL")
        addExam(screen, "rrb-ntpc", "RRB NTPC")
        assertEquals("2 exams selected", screen.findViewById<TextView>(R.id.exams_selected_tv)!!.text.toString())
        assertTrue(screen.findViewById<View>(R.id.continue_cl)!!.isClickable)

        ShadowToast.reset()
        // The server can't be reached: the error is shown and the user stays on the picker.
        screen.findViewById<View>(R.id.continue_cl)!!.performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) idleFor(50)
        val toast = ShadowToast.getTextOfLatestToast()
        assertTrue(toast, toast.contains("Exception"))
        assertFalse(AppPrefs.isUserOnboardingCompleted())
        assertFalse(screen.isFinishing)

        // A saved choice completes onboarding and opens the dashboard.
        sharedModel(screen).targetsAddDeleteResult.value = RequestResult.Success(PostTargetAddDeleteResponse(null, null))
        idleFor(300)
        assertTrue(AppPrefs.isUserOnboardingCompleted())
        assertEquals(DashboardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(screen.isFinishing)

        // Opened from the dashboard to add exams, the screen says Save and only closes.
        val addMore = Robolectric.buildActivity(
            OnboardingActivity::class.java,
            Intent(app, OnboardingActivity::class.java).putExtra("from_add_more_exams", true)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Save", addMore.findViewById<TextView>(R.id.continue_tv)!!.text.toString())
        sharedModel(addMore).targetsAddDeleteResult.value = RequestResult.Success(PostTargetAddDeleteResponse(null, null))
        idleFor(300)
        assertTrue(addMore.isFinishing)
        assertNull(shadowOf(addMore).nextStartedActivity)
    }
}
