package com.dornerio.tbapp.login

// Sign-in on good answers: the number step asks the server for the account's login details, the
// OTP step greets the account and verifies the code, and the signed-in student's profile routes a
// student without exam targets on to onboarding.
import android.os.Looper
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import com.dornerio.tbapp.ui.v2.login.fragments.LoginFirstFragment
import com.dornerio.tbapp.ui.v2.login.fragments.LoginOtpFragment
import app.goal.state.AppPrefs
import android.widget.Button
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    private fun <T> await(what: String, get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what; calls: ${server.calls}")
    }

    @Test
    fun numberThenOtpSignsInAndRoutesToOnboarding() {
        server.answer("/api/v2/signon/login-details", """{"success":true,"curTime":"","message":"","data":
                {"_id":"s1","name":"asha rao","loginType":"otp","emailOrNumber":"9876543210","isSignUp":false,"requestNameAndEmail":false}}""")
            .answer("/api/v1/otp/login", """{"success":true,"data":{"token":"tok-1","tokenExpiry":4102444800000,"_id":"s1"}}""")
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"s1","name":"Asha Rao","mobile":"9876543210","targets":[]}}""")
            .install()
        val app = RuntimeEnvironment.getApplication()
        LoginActivityV2.start2(app)
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val first = (login.supportFragmentManager.findFragmentByTag("loginFirstFragment") as LoginFirstFragment).binding
        first.emailAddressEt.setText("9876543210")
        first.nextBtn.performClick()

        val otp = await("the OTP step") { login.supportFragmentManager.fragments.filterIsInstance<LoginOtpFragment>().firstOrNull()?.view }
        val texts = StartScreen.texts(otp)
        assertTrue(texts.toString(), "9876543210" in texts)
        assertTrue(texts.toString(), login.getString(com.dornerio.tbapp.resource_module.R.string.welcome_back_text, "Asha Rao") in texts)

        otp.findViewById<EditText>(com.dornerio.tbapp.login.R.id.otp_et).setText("123456")
        otp.findViewById<Button>(com.dornerio.tbapp.login.R.id.login_btn).performClick()

        // The number step's phone-number hint picker (Play services) is started too; the route is the next screen of the app.
        val next = await("the route after sign-in") { shadowOf(login).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/otp/login?") && "otp=123456" in it })
        assertEquals("s1", AppPrefs.getUserId())
        assertEquals("tok-1", AppPrefs.getServerToken())
    }
}
