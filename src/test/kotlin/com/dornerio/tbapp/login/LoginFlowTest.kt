/*
 * Signs a student in through `LoginActivityV2` against a fake server, once as an OTP account and
 * once as a password account. Each test answers the login-details, login and profile requests,
 * starts the activity from the application, lets a second of clock pass, then types a number into
 * the first step and presses next. Each later step waits on a network answer, so `await` polls
 * until the next fragment's view or the next started activity appears. Both profile answers have
 * empty targets, and both flows end on `OnboardingActivity` with the login answer's token stored
 * in `AppPrefs`.
 */
package com.dornerio.tbapp.login

// Sign-in on good answers: the number step asks the server for the account's login details, the
// OTP step (or, for an account that signs in with a password, the password step with its
// forgot-password link) greets the account and signs it in, and the signed-in student's profile
// routes a student without exam targets on to onboarding.
import android.os.Looper
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import com.dornerio.tbapp.ui.v2.login.fragments.LoginFirstFragment
import com.dornerio.tbapp.ui.v2.login.fragments.LoginOtpFragment
import com.dornerio.tbapp.ui.v2.login.fragments.LoginPasswordFragment
import com.dornerio.tbapp.ui.activities.forgotPassword.ForgotPasswordActivity
import app.goal.state.AppPrefs
import android.widget.Button
import android.widget.EditText
import android.view.View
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

    /**
     * One fake server per test instance. `calls` holds the request paths with their query strings,
     * and `sent` pairs each call with its body.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /**
     * Makes up to 400 rounds: each round idles the main looper, returns the first non-null value
     * of `get`, and otherwise sleeps 25 ms. That gives at least 10 s before the failure, which
     * names the awaited step and lists the server's calls.
     */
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
        // A `loginType` of "otp" is what sends the flow from the number step to the OTP step
        // rather than the password step.
        server.answer("/api/v2/signon/login-details", """{"success":true,"curTime":"","message":"","data":
                {"_id":"s1","name":"asha rao","loginType":"otp","emailOrNumber":"9876543210","isSignUp":false,"requestNameAndEmail":false}}""")
            .answer("/api/v1/otp/login", """{"success":true,"data":{"token":"tok-1","tokenExpiry":4102444800000,"_id":"s1"}}""")
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"s1","name":"Asha Rao","mobile":"9876543210","targets":[]}}""")
            .install()
        val app = RuntimeEnvironment.getApplication()
        // `start2` is given the application, so the intent it starts is read from the
        // application's shadow, not from an activity's.
        LoginActivityV2.start2(app)
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // `idleFor` moves the looper clock a full second and runs everything that falls due within
        // it before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The first step is found by its fragment tag and driven through its view binding.
        val first = (login.supportFragmentManager.findFragmentByTag("loginFirstFragment") as LoginFirstFragment).binding
        first.emailAddressEt.setText("9876543210")
        first.nextBtn.performClick()

        // The OTP step counts as reached only once its fragment exists and has created its view.
        val otp = await("the OTP step") { login.supportFragmentManager.fragments.filterIsInstance<LoginOtpFragment>().firstOrNull()?.view }
        val texts = StartScreen.texts(otp)
        assertTrue(texts.toString(), "9876543210" in texts)
        // The expected greeting is built from the same string resource and argument as the
        // screen's, so the check holds whatever the resource's wording.
        assertTrue(texts.toString(), login.getString(com.dornerio.tbapp.resource_module.R.string.welcome_back_text, "Asha Rao") in texts)

        otp.findViewById<EditText>(com.dornerio.tbapp.login.R.id.otp_et).setText("123456")
        otp.findViewById<Button>(com.dornerio.tbapp.login.R.id.login_btn).performClick()

        // The number step's phone-number hint picker (Play services) is started too; the route is the next screen of the app.
        val next = await("the route after sign-in") { shadowOf(login).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        // The OTP is sent in the query string of the otp/login request.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/otp/login?") && "otp=123456" in it })
        // The user id and token saved by sign-in are the ones from the otp/login answer.
        assertEquals("s1", AppPrefs.getUserId())
        assertEquals("tok-1", AppPrefs.getServerToken())
    }

    @Test
    fun passwordAccountSignsInWithItsPasswordAndReachesForgotPassword() {
        // A `loginType` of "password" sends the flow to the password step, which offers the
        // forgot-password link.
        server.answer("/api/v2/signon/login-details", """{"success":true,"curTime":"","message":"","data":
                {"_id":"s2","name":"meena iyer","loginType":"password","emailOrNumber":"9345678901","isSignUp":false,"requestNameAndEmail":false}}""")
            .answer("/api/v2/signon/login", """{"success":true,"data":{"token":"tok-2","tokenExpiry":4102444800000,"_id":"s2"}}""")
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"s2","name":"Meena Iyer","mobile":"9345678901","targets":[]}}""")
            .install()
        val app = RuntimeEnvironment.getApplication()
        LoginActivityV2.start2(app)
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val first = (login.supportFragmentManager.findFragmentByTag("loginFirstFragment") as LoginFirstFragment).binding
        first.emailAddressEt.setText("9345678901")
        first.nextBtn.performClick()

        val step = await("the password step") { login.supportFragmentManager.fragments.filterIsInstance<LoginPasswordFragment>().firstOrNull()?.view }
        val texts = StartScreen.texts(step)
        assertTrue(texts.toString(), login.getString(com.dornerio.tbapp.resource_module.R.string.welcome_back_text, "Meena Iyer") in texts)
        assertTrue(texts.toString(), "Forgot password" in texts)

        // The forgot-password link is tapped before signing in. `nextStartedActivity` takes
        // intents one at a time, so this check takes the reset screen's intent and leaves the
        // route after sign-in as the next one.
        step.findViewById<View>(com.dornerio.tbapp.login.R.id.forgot_password_tv).performClick()
        val forgot = await("the forgot-password screen") { shadowOf(login).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(ForgotPasswordActivity::class.java.name, forgot.component!!.className)

        step.findViewById<EditText>(com.dornerio.tbapp.login.R.id.password_et).setText("s3cret-pw")
        step.findViewById<Button>(com.dornerio.tbapp.login.R.id.login_btn).performClick()
        val next = await("the route after sign-in") { shadowOf(login).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        // The password goes in the request's body, never in its URL (where logs keep it).
        val logins = server.calls.filter { it.startsWith("/api/v2/signon/login?") }
        // `isNotEmpty` keeps the check from passing when no login call was made at all, since
        // `none` is true on an empty list.
        assertTrue(server.calls.toString(), logins.isNotEmpty() && logins.none { "s3cret-pw" in it })
        // The body is checked through `sent`, which keeps each call together with the body it
        // carried.
        assertTrue(server.sent.toString(), server.sent.any { (call, body) -> call.startsWith("/api/v2/signon/login?") && "password=s3cret-pw" in body })
        // The stored token is the one from the password login's answer.
        assertEquals("tok-2", AppPrefs.getServerToken())
    }
}
