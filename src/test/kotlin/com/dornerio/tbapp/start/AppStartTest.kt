package com.dornerio.tbapp.start

import android.os.Looper
import com.dornerio.tbapp.TBApplication
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The start: the application the manifest names starts, the launcher routes a new user to the
// language screen, and that screen shows its first texts.
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensTheLanguageScreenOnAFirstRun() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TBApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(RouterActivity::class.java.name, launch.component!!.className)

        val router = Robolectric.buildActivity(RouterActivity::class.java, launch).setup().get()
        val next = shadowOf(router).nextStartedActivity
        assertTrue(router.isFinishing)
        assertEquals(SelectLangActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(SelectLangActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), "Select your preferred language" in texts)
        assertTrue(texts.toString(), "Get started" in texts)
    }
}
