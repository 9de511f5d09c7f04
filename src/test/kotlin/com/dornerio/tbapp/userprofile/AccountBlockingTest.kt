package com.dornerio.tbapp.userprofile

// Account blocking: when a login attempt finds the account blocked, the block screen opens with the
// server's texts, and for a blocked user its button writes an email to support.
import android.content.Intent
import android.os.Looper
import app.common.Event2
import app.coursescreen.viewmodel.LoginViewModel
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import com.dornerio.tbapp.userprofile.accountBlockFlow.AccountBlockingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountBlockingTest {

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** The login screen at its verification step, as after the login details were found. */
    private fun loginAtVerification(): LoginActivityV2 {
        val app = RuntimeEnvironment.getApplication()
        LoginActivityV2.start2(app)
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        login.viewModel.studentState.value = Event2(LoginViewModel.StudentState.Blocked)
        idle()
        // Drops what the screen itself started (the phone number hint picker).
        while (shadowOf(login).nextStartedActivity != null) continue
        return login
    }

    private fun details(blocked: Boolean? = null, firstTime: Boolean? = null, wait: Boolean? = null, type: String) =
        BlockedUserDetails(
            true,
            BlockedUserDetails.Data(
                BlockedUserDetails.LoginState(blocked, firstTime, wait, ""),
                BlockedUserDetails.MarkupData("user-7", "<b>Blocked</b>", type, "", "<p>Too many devices</p>", "Your account is on hold")
            )
        )

    /** What the login screen starts once the server's block details arrive. */
    private fun answer(login: LoginActivityV2, details: BlockedUserDetails): Intent? {
        login.viewModel.blockedDetails.value = RequestResult.Success(details)
        idle()
        return shadowOf(login).nextStartedActivity
    }

    @Test
    fun blockedUserSeesTheBlockScreenAndCanWriteToSupport() {
        val login = loginAtVerification()
        val block = answer(login, details(blocked = true, type = "blockedUser"))!!
        assertEquals(AccountBlockingActivity::class.java.name, block.component!!.className)
        assertTrue(block.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        val screen = Robolectric.buildActivity(AccountBlockingActivity::class.java, block).setup().get()
        idle()
        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), "Your account is on hold" in texts)
        assertTrue(texts.toString(), "Write an email to us" in texts)

        ComposeNodes.click(screen.window.decorView, "Write an email to us")
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@helpdesk.example", mail.data.toString())
    }

    @Test
    fun blockDetailsDecideWhetherTheBlockScreenOpensAndWhatItsButtonSays() {
        val login = loginAtVerification()
        val opened = mapOf(
            details(firstTime = true, type = "firstTimeBlocked") to "Unblock Account",
            details(wait = true, type = "selfUnblockWait") to "Okay",
        )
        for ((answer, button) in opened) {
            val block = answer(login, answer)!!
            assertEquals(AccountBlockingActivity::class.java.name, block.component!!.className)
            val screen = Robolectric.buildActivity(AccountBlockingActivity::class.java, block).setup().get()
            idle()
            assertTrue(button, button in StartScreen.texts(screen.window.decorView))
        }
        // Not blocked and not waiting for self-unblock: the login screen stays.
        assertNull(answer(login, details(type = "showWarning")))
        assertNull(answer(login, details(blocked = false, firstTime = false, wait = false, type = "showWarning")))
    }
}
