package com.dornerio.tbapp.language

// The language screen's two ways on: "Get started" opens sign-up on its mobile number step
// (Truecaller is not usable here) and "Login" opens the login screen.
import android.os.Looper
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SelectLangNavigationTest {

    /** The texts of the screen that [screen] started last. */
    private fun next(screen: android.app.Activity): List<String> {
        val intent = shadowOf(screen).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        val opened = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return StartScreen.texts(opened.window.decorView)
    }

    @Test
    fun getStartedOpensSignUpAndLoginOpensLogin() {
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(SelectLangActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // The buttons ignore taps within 600 ms of the clock's start, as a phone's clock never is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val binding = (screen.supportFragmentManager.findFragmentByTag(SelectLangFragment.TAG) as SelectLangFragment).binding

        binding.selectLangContinueBt.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val signUp = next(screen)
        assertTrue(signUp.toString(), signUp.containsAll(listOf("Sign up", "Mobile number", "Continue", "Already have an account? Login")))

        binding.login.performClick()
        val login = next(screen)
        assertTrue(login.toString(), login.containsAll(listOf("Login", "Next", "Don't have an account?")))
    }
}
