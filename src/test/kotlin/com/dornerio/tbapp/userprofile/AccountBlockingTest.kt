/*
 * Drives the real sign-in flow against canned server answers and then checks the block screen it
 * leads to. blockScreen turns the block toggle on, installs answers for the login-details, OTP and
 * login-state calls, and walks LoginActivityV2 through the number and OTP steps. await then polls
 * the main looper until the block screen's intent shows up, and open builds that activity and
 * waits for its Compose texts. Each test acts through ComposeNodes and reads the next intent
 * started. The installed answers and the remote-config default are shared state, so removeServer
 * undoes both after every test.
 */
package com.dornerio.tbapp.userprofile

// Account blocking: when signing in finds the account blocked (the OTP step's answer carries no
// token, the account's login state says why), the block screen opens with the server's texts. A
// blocked user's button writes an email to support; a user blocked for the first time ticks the
// mark and unblocks, and the screen the reset-block answer describes opens.
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import com.dornerio.tbapp.ui.v2.login.fragments.LoginFirstFragment
import com.dornerio.tbapp.ui.v2.login.fragments.LoginOtpFragment
import com.dornerio.tbapp.userprofile.accountBlockFlow.AccountBlockingActivity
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
class AccountBlockingTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() {
        server.remove()
        // Turns the toggle back off in the shared RemoteConfigManager singleton, so a later test
        // does not start with the block on.
        RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(mapOf("toggle_account_block" to false))
    }

    /**
     * Polls up to 400 times, idling the main looper and sleeping 25 ms between tries (about 10 s
     * of sleep at most), and returns the first non-null value of get; on timeout it lists the
     * calls made so far, showing where the flow stopped.
     */
    private fun <T> await(what: String, get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what; calls: ${server.calls}")
    }

    /**
     * The block screen's content: type picks the variant, and mark is the text the tests expect as
     * the screen's first shown text.
     */
    private fun markup(type: String, mark: String) =
        """"markupData":{"_id":"s1","title":"<b>Blocked</b>","type":"$type","description":"<p>Too many devices</p>","submitText":"$mark"}"""

    /** Signs in by number and OTP as the user does, with the account's [loginState]; the block screen that opens. */
    private fun blockScreen(loginState: String, type: String, mark: String): AccountBlockingActivity {
        // Remote Config's server turns the account block on.
        RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(mapOf("toggle_account_block" to true))
        server.answer("/api/v2/signon/login-details", """{"success":true,"data":{"_id":"s1","loginType":"otp","emailOrNumber":"9876543210"}}""")
            .answer("/api/v1/otp/login", """{"success":false,"message":"Account blocked","data":{"token":"","loginState":{"sid":"s1"}}}""")
            .answer("/api/v1/students/s1/login-state", """{"success":true,"data":{"loginState":{$loginState},${markup(type, mark)}}}""")
            .install()
        // Started through the application, so Robolectric records the intent on the application's
        // shadow rather than on an activity.
        val app = RuntimeEnvironment.getApplication()
        LoginActivityV2.start2(app)
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Advances the main looper's clock by a second and runs the tasks due by then, before the
        // number is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The cast throws if the tag finds no LoginFirstFragment, which fails the test at its
        // first step.
        val first = (login.supportFragmentManager.findFragmentByTag("loginFirstFragment") as LoginFirstFragment).binding
        first.emailAddressEt.setText("9876543210")
        first.nextBtn.performClick()
        // The OTP fragment is added only after the number step, so its view is polled for rather
        // than read at once.
        val otp = await("the OTP step") { login.supportFragmentManager.fragments.filterIsInstance<LoginOtpFragment>().firstOrNull()?.view }
        otp.findViewById<EditText>(com.dornerio.tbapp.login.R.id.otp_et).setText("123456")
        otp.findViewById<Button>(com.dornerio.tbapp.login.R.id.login_btn).performClick()
        return open(await("the block screen") { login.nextStarted() })
    }

    /**
     * Pops the next intent this activity started and keeps it only if it targets
     * AccountBlockingActivity; an intent for any other screen is consumed, so await moves past it.
     */
    private fun android.app.Activity.nextStarted() =
        shadowOf(this).nextStartedActivity?.takeIf { it.component?.className == AccountBlockingActivity::class.java.name }

    private fun open(intent: Intent): AccountBlockingActivity {
        // setup drives the activity to resumed and visible, but its Compose content only has text
        // after more looper turns, so the wait below checks for a non-empty text list.
        val screen = Robolectric.buildActivity(AccountBlockingActivity::class.java, intent).setup().get()
        await("the block screen's button") { screen.takeIf { texts(it).isNotEmpty() } }
        return screen
    }

    private fun texts(screen: AccountBlockingActivity) = StartScreen.texts(screen.window.decorView)

    @Test
    fun blockedUserSeesTheBlockScreenAndCanWriteToSupport() {
        val screen = blockScreen(""""blockedUser":true""", "blockedUser", "Your account is on hold")
        assertEquals(texts(screen).toString(), listOf("Your account is on hold", "Write an email to us"), texts(screen))

        // click climbs from the node holding the label to its nearest ancestor with a click
        // action, so the tap reaches the button itself.
        ComposeNodes.click(screen.window.decorView, "Write an email to us")
        val mail = shadowOf(screen).nextStartedActivity
        // The support button must start a SENDTO intent whose mailto URI is compared in full.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@helpdesk.example", mail.data.toString())
    }

    @Test
    fun firstTimeBlockedUserTicksTheMarkAndUnblocks() {
        val screen = blockScreen(""""firstTimeBlocked":true""", "firstTimeBlocked", "I will use one device")
        assertEquals(texts(screen).toString(), listOf("I will use one device", "Unblock Account"), texts(screen))
        // Added before the tap so the reset-block request finds an answer; that answer's markup
        // describes the screen that opens next.
        server.answer("/api/v2/students/s1/reset-block", """{"success":true,"data":{${markup("selfUnblockWait", "You can sign in again in 24 hours")}}}""")

        // Unticked, the button does nothing; ticked, it asks the server to reset the block.
        ComposeNodes.click(screen.window.decorView, "Unblock Account")
        // tick clicks the first node with a toggleable state, which on this screen is the mark.
        ComposeNodes.tick(screen.window.decorView)
        // Runs the work the tick posted before the button is tapped a second time.
        shadowOf(Looper.getMainLooper()).idle()
        ComposeNodes.click(screen.window.decorView, "Unblock Account")
        val next = open(await("the screen after the unblock") { screen.nextStarted() })
        // One reset-block call, not two, shows the first, unticked tap sent nothing; the trailing
        // "?" matches the path as called with its query.
        assertEquals(server.calls.toString(), 1, server.calls.count { it.startsWith("/api/v2/students/s1/reset-block?") })
        assertEquals(texts(next).toString(), listOf("You can sign in again in 24 hours", "Okay"), texts(next))
    }
}
