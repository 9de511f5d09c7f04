package com.dornerio.tbapp.misc

// Sign-up: the mobile step (SignUpActivity2, as the language screen and login open it) sends the
// number to the server and, once it answers, asks for the OTP sent to that number. A number that is
// not ten digits is refused before anything is sent; a refusal from the server keeps the user on
// the number step with its message.
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.ui.activities.register.SignUpActivity2
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.register.fragments.PersonalDetailsFragment
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.register.fragments.SignUpFirstFragment
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.register.fragments.SignUpOtpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    private fun answer(success: Boolean, message: String = "") =
        """{"success":$success,"curTime":"","message":"$message","data":{"id":"s1","name":"","loginType":"otp",
           "emailOrNumber":"9876543210","isSignUp":true,"requestNameAndEmail":true}}"""

    private fun openSignUp(): SignUpActivity2 =
        Screens.open(Screens.launched { SignUpActivity2.launch(it, false) })

    private fun numberStep(screen: SignUpActivity2) =
        (screen.supportFragmentManager.findFragmentByTag("loginFirstFragment") as SignUpFirstFragment).binding

    @Test
    fun submittedNumberLeadsToTheOtpStepForThatNumber() {
        server.answer("/api/v1/mobile/signup", answer(true)).install()
        val screen = openSignUp()
        val texts = Screens.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Sign up", "Login", screen.getString(R.string.mobile_number),
            screen.getString(R.string.continue_text))))

        val step = numberStep(screen)
        // The empty number field shows its hint.
        assertEquals(screen.getString(R.string.signup_mobile_hint), step.mobileNumberEt.hint.toString())
        step.mobileNumberEt.setText("9876543210")
        step.submitButton.performClick()
        Screens.waitFor { screen.supportFragmentManager.fragments.any { it is SignUpOtpFragment && it.isResumed } }
        assertTrue(server.calls.single(), server.calls.single().contains("mobile=9876543210"))
        val otp = screen.supportFragmentManager.fragments.first { it is SignUpOtpFragment }
        assertTrue(com.dornerio.tbapp.start.StartScreen.texts(otp.requireView()).contains("9876543210"))
    }

    @Test
    fun shortNumbersAreRefusedAndServerRefusalsShowTheirMessage() {
        server.answer("/api/v1/mobile/signup", answer(false, "Number already registered")).install()
        val screen = openSignUp()
        val step = numberStep(screen)
        step.mobileNumberEt.setText("98765")
        step.submitButton.performClick()
        assertEquals(View.VISIBLE, step.mobileErrorTv.visibility)
        assertFalse(step.submitButton.isEnabled)
        assertTrue(server.calls.isEmpty())

        // After a refused entry the field is checked as the user types.
        step.mobileNumberEt.setText("98765432101")
        assertFalse(step.submitButton.isEnabled)
        step.mobileNumberEt.setText("9876543210")
        assertTrue(step.submitButton.isEnabled)
        assertEquals(View.GONE, step.mobileErrorTv.visibility)

        step.submitButton.performClick()
        Screens.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Number already registered", ShadowToast.getTextOfLatestToast())
        assertTrue(step.submitButton.isEnabled)
        assertFalse(screen.supportFragmentManager.fragments.any { it is SignUpOtpFragment })
    }

    // After a rotation the number step shows once, not restored with a new copy over it.
    @Test
    fun afterARotationTheNumberStepShowsOnce() {
        val controller = Robolectric.buildActivity(SignUpActivity2::class.java, Screens.launched { SignUpActivity2.launch(it, false) }).setup()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is SignUpFirstFragment })
        assertEquals(1, Screens.texts(screen).count { it == screen.getString(R.string.continue_text) })
    }

    // The personal details step a new account's OTP leads to.
    private fun detailsStep(): SignUpActivity2 {
        server.answer("/api/v1/mobile/signup", answer(true))
            .answer("/api/v1/otp/login", """{"success":true,"data":{"token":"tok-1","tokenExpiry":4102444800000,"_id":"s1","isSignUp":true}}""").install()
        val screen = openSignUp()
        numberStep(screen).mobileNumberEt.setText("9876543210")
        numberStep(screen).submitButton.performClick()
        Screens.waitFor { screen.supportFragmentManager.fragments.any { it is SignUpOtpFragment && it.isResumed } }
        val otp = screen.supportFragmentManager.fragments.first { it is SignUpOtpFragment }.requireView()
        otp.findViewById<EditText>(com.dornerio.tbapp.login.R.id.otp_et).setText("123456")
        otp.findViewById<View>(com.dornerio.tbapp.login.R.id.login_btn).performClick()
        Screens.waitFor { screen.supportFragmentManager.fragments.any { it is PersonalDetailsFragment && it.isResumed } }
        return screen
    }

    private fun detailsView(screen: SignUpActivity2) =
        screen.supportFragmentManager.fragments.first { it is PersonalDetailsFragment }.requireView()

    // A new account's OTP leads to the personal details step, whose fields and button say what they are for.
    @Test
    fun newAccountsOtpLeadsToTheNameAndEmailStep() {
        val details = detailsView(detailsStep())
        assertEquals("Full name", details.findViewById<EditText>(com.dornerio.tbapp.login.R.id.nameEt).hint?.toString())
        assertEquals("Email", details.findViewById<EditText>(com.dornerio.tbapp.login.R.id.emailIt).hint?.toString())
        assertEquals(listOf("Submit"), com.dornerio.tbapp.start.StartScreen.texts(details))
    }

    // Submitting the details step empty says what is wrong with the name, then, once a name is typed, with the email.
    @Test
    fun emptyDetailsSubmittedSayWhatToEnter() {
        val screen = detailsStep()
        val details = detailsView(screen)
        details.findViewById<View>(com.dornerio.tbapp.login.R.id.submitBtn).performClick()
        assertEquals(listOf("Enter valid name", "Submit"), com.dornerio.tbapp.start.StartScreen.texts(details))
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Enter valid name"))

        details.findViewById<EditText>(com.dornerio.tbapp.login.R.id.nameEt).setText("Asha")
        details.findViewById<View>(com.dornerio.tbapp.login.R.id.submitBtn).performClick()
        assertEquals(listOf("Asha", "Enter valid email", "Submit"), com.dornerio.tbapp.start.StartScreen.texts(details))
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Enter valid email"))
    }
}
