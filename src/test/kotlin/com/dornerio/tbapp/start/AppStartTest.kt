/*
 * Checks the cold start of the app. The application is a `TBApplication`, and the package's launch
 * intent goes to the router, which sends a first-run user to the language screen. That screen is
 * then built from the started intent and polled until the server's languages appear.
 */
package com.dornerio.tbapp.start

import android.os.Looper
import com.dornerio.tbapp.TBApplication
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The start: the application the manifest names starts, the launcher routes a new user to the
// language screen, and that screen lists the languages the server sends that this version can show.
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun launcherOpensTheLanguageScreenOnAFirstRun() {
        // Three languages differ only in `versionCode`. English and Marathi are listed and Tamil
        // is not, so the test depends on the app's own version code falling between Marathi's and
        // Tamil's values.
        server.answer("/api/v1/common/data", """{"success":true,"data":{"languages":[
            {"_id":"1","code":"en","name":"English","altText":"English","versionCode":1},
            {"_id":"2","code":"mr","name":"Marathi","altText":"Marathi-A","versionCode":7160005},
            {"_id":"3","code":"ta","name":"Tamil","altText":"Tamil-A","versionCode":7160006}]}}""").install()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TBApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // `setup()` runs the router through its lifecycle, and its start request is read from its
        // shadow without running the next activity.
        val router = Robolectric.buildActivity(RouterActivity::class.java, launch).setup().get()
        val next = shadowOf(router).nextStartedActivity
        assertEquals(SelectLangActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(SelectLangActivity::class.java, next).setup().get()
        fun texts() = StartScreen.texts(screen.window.decorView)
        // This polls up to 250 times, idling and sleeping 20 ms each time, until "Marathi"
        // appears. The assertion after it reports the texts on failure.
        repeat(250) { if ("Marathi" !in texts()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(texts().toString(), texts().containsAll(listOf("Select your preferred language", "English", "Marathi", "Get started")))
        // Scrolled to its end, the list ends on Marathi: a language newer than this version is not listed.
        val list = (screen.supportFragmentManager.findFragmentByTag(SelectLangFragment.TAG) as SelectLangFragment).binding.recyclerView
        // The list is scrolled to its last item so that its final row is laid out and readable.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts().toString(), "Marathi-A" in texts())
        // Tamil must be absent even at the list's end, not merely off screen.
        assertFalse(texts().toString(), "Tamil" in texts())
    }
}
