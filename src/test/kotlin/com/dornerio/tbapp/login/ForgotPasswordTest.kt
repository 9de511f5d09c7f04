/*
 * Runs the forgot-password path on Robolectric against a fake server, with a `VolleyAnswers`
 * wrapper built on that same server and installed and removed with it. A bare activity is put into
 * `BaseUiModule.eventFlow`, and whatever collects that channel starts `ForgotPasswordActivity` and
 * finishes the sender. The test builds the reset screen from the recorded intent and works its
 * form through view ids. The reset request answers off the main thread, so the test sleeps and
 * idles the main looper until the progress view hides, then reads the recorded call and the latest
 * toast.
 */
package com.dornerio.tbapp.login

// Forgot password: the account-security route (a screen handed to the login module's event
// channel) opens the reset screen with its own title; an empty form is refused, and a reset request
// the server accepts ends the progress, shows the server's message and closes the screen.
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.activities.forgotPassword.ForgotPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    private val server = ServerAnswers()
    /**
     * Built on the same `server`, so the single reset request checked at the end is looked for in
     * `server.calls`.
     */
    private val volley = VolleyAnswers(server, RuntimeEnvironment.getApplication())

    @After
    fun remove() {
        // Taken down in the reverse order of `install`: the wrapper goes before the server it was
        // built on.
        volley.remove()
        server.remove()
    }

    @Test
    fun accountSecurityRouteOpensResetAndTheServerAcceptsTheReset() {
        server.answer("/api/v2/signon/password/forgot", """{"success":true,"message":"Reset link sent"}""").install()
        volley.install()

        val sender = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Idling first lets the host finish its setup before it is handed to the channel.
        shadowOf(Looper.getMainLooper()).idle()
        // `trySend` does not suspend, and `isSuccess` fails the test at once if the channel could
        // not take the activity.
        assertTrue(BaseUiModule.eventFlow.trySend(sender).isSuccess)
        // This idle lets the channel's collector run; without it, no started activity would be
        // recorded yet.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(sender).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, next.component!!.className)
        // Opening the reset screen also finishes the sender, so the sender is not left under it.
        assertTrue(sender.isFinishing)

        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java, next).setup().get()
        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), "Account Security" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("This account is logged in from another device.") })

        val email = screen.findViewById<EditText>(R.id.forgot_password_email)!!
        val progress = screen.findViewById<View>(R.id.forgot_password_progress)!!
        val submit = screen.findViewById<View>(R.id.forgot_password_submit)!!
        // An empty field is refused before any request goes out: the field gets an error and the
        // progress stays hidden.
        submit.performClick()
        assertEquals("Enter your email or mobile number", email.error?.toString())
        assertEquals(View.GONE, progress.visibility)

        // Clearing the recorded toasts means the latest toast checked at the end can only come
        // from this reset.
        ShadowToast.reset()
        email.setText("asha@mail.example")
        submit.performClick()
        // The progress shows as soon as the click is handled, before any answer arrives.
        assertEquals(View.VISIBLE, progress.visibility)
        // The wait is capped at 20 s of wall time; each 50 ms sleep gives the request time to
        // answer, and each idle delivers its result to the main thread.
        val deadline = System.currentTimeMillis() + 20_000
        while (progress.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.GONE, progress.visibility)
        // `single()` also shows that the empty submit sent nothing. The email travels in the query
        // string, after the `?`.
        assertTrue(server.calls.toString(), server.calls.single().let { it.startsWith("/api/v2/signon/password/forgot?") && "email=asha@mail.example" in it })
        assertEquals("Reset link sent", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
