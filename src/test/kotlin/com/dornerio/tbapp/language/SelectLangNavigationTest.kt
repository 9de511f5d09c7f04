package com.dornerio.tbapp.language

// The language screen's two ways on: "Get started" goes to sign-up (Truecaller is not usable here)
// and "Login" opens the login screen.
import android.content.Intent
import android.os.Looper
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.ui.activities.register.SignUpActivity2
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangFragment
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SelectLangNavigationTest {

    @Test
    fun getStartedOpensSignUpAndLoginOpensLogin() {
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(SelectLangActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // The buttons ignore taps within 600 ms of the clock's start, as a phone's clock never is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val binding = (screen.supportFragmentManager.findFragmentByTag(SelectLangFragment.TAG) as SelectLangFragment).binding

        binding.selectLangContinueBt.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val signUp = shadowOf(screen).nextStartedActivity
        assertEquals(SignUpActivity2::class.java.name, signUp.component!!.className)
        assertFalse(signUp.getSerializableExtra("should_open_truecaller") as Boolean)

        binding.login.performClick()
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivityV2::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
