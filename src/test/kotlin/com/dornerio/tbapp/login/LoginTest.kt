/*
 * Robolectric tests of the login activity's first step: openLogin starts it through its own start
 * helper, builds the intent that helper started and steps the main looper a second, and firstStep
 * reaches the binding of the fragment tagged "loginFirstFragment". Each test sets the email/mobile
 * field, clicks Next and reads Next's enabled state and the error text, progress bar and toast
 * visibilities. No server answers are installed here, so a submitted number's request is expected
 * to fail and end in a toast.
 */
package com.dornerio.tbapp.login

// Login: the email/mobile step opened the way the language screen opens it; what may be entered,
// and what the user sees when the submitted number can't reach the server.
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import com.dornerio.tbapp.ui.v2.login.fragments.LoginFirstFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class LoginTest {

    /**
     * Launching through start2 and then taking the recorded intent builds the activity with the
     * same extras the app passes. setup() runs create, start and resume.
     */
    private fun openLogin(): LoginActivityV2 {
        val app = RuntimeEnvironment.getApplication()
        LoginActivityV2.start2(app)
        // nextStartedActivity removes the intent it returns, so it can be read only once per
        // start.
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Next ignores taps within 600 ms of the clock's start, as a phone's clock never is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return login
    }

    /**
     * The cast throws if no fragment carries this tag or it is of another type.
     */
    private fun firstStep(login: LoginActivityV2) =
        (login.supportFragmentManager.findFragmentByTag("loginFirstFragment") as LoginFirstFragment).binding

    @Test
    fun submittingANumberWithoutServerShowsTheServerErrorAndAllowsRetry() {
        val login = openLogin()
        val step = firstStep(login)
        // Each button the window shows has its word (Truecaller's, unusable here, is hidden).
        fun buttons(v: View): List<Button> = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: listOfNotNull(v as? Button)
        val shown = buttons(login.window.decorView).filter { it.isShown && it.height > 0 }
        assertEquals(shown.map { it.text.toString() }.filter { it in StartScreen.texts(login.window.decorView) }, shown.map { it.text.toString() })
        step.emailAddressEt.setText("9876543210")
        step.nextBtn.performClick()
        // Next stays disabled while the request is pending.
        assertFalse(step.nextBtn.isEnabled)

        // Waits up to 20 s of wall-clock time, draining the main looper every 50 ms so callbacks
        // posted from the network thread run. The loop stops at the first toast.
        val deadline = System.currentTimeMillis() + 20_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val toast = ShadowToast.getTextOfLatestToast()
        assertTrue(toast, toast.startsWith("Server error occurred : "))
        // After the failure the step can be retried: Next is enabled again, the progress bar is
        // gone, and the error text stays hidden because the entry itself was valid.
        assertTrue(step.nextBtn.isEnabled)
        assertEquals(View.GONE, step.progressBar.visibility)
        assertEquals(View.GONE, step.emailMobileErrorText.visibility)
        assertFalse(login.isFinishing)
    }

    @Test
    fun onlyTenDigitNumbersAndStaffEmailsAreAccepted() {
        val step = firstStep(openLogin())
        // Five digits are refused on click, which shows the error and disables Next.
        step.emailAddressEt.setText("12345")
        step.nextBtn.performClick()
        assertEquals(View.VISIBLE, step.emailMobileErrorText.visibility)
        assertFalse(step.nextBtn.isEnabled)

        // After a refused entry the field is checked as the user types.
        val accepted = listOf("9876543210", "someone@company.example", "someone@stafflogin.example")
        val refused = listOf("98765432101", "987654321", "98765abcde", "someone@mail.example", "")
        // Accepted entries run first while the error is still visible, so each one must also hide
        // it. Eleven digits, nine digits, letters and "" are all refused. The refused email
        // differs from the accepted ones only after the "@".
        for (entry in accepted + refused) {
            step.emailAddressEt.setText(entry)
            val ok = entry in accepted
            // The entry is the assertion message, so a failure names its input.
            assertEquals(entry, ok, step.nextBtn.isEnabled)
            assertEquals(entry, if (ok) View.GONE else View.VISIBLE, step.emailMobileErrorText.visibility)
        }
    }
}
