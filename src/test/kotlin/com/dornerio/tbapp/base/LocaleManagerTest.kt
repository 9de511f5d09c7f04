/*
 * Checks LocaleManager against the Robolectric application. A new manager reports English, and
 * setLanguage stores Hindi. A second manager built afterwards must read that choice, name it, and
 * wrap a context whose first locale is Hindi.
 */
package com.dornerio.tbapp.base

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The language job: the chosen language is kept and every context the app wraps speaks it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleManagerTest {

    @Test
    fun chosenLanguageIsKeptAndWrapsTheContext() {
        val app = RuntimeEnvironment.getApplication()
        val manager = LocaleManager(app)
        assertEquals("en", manager.getLanguageCode())

        manager.setLanguage(app, "hi")
        // This new instance has to read the choice from storage rather than from the first
        // manager.
        val afterRestart = LocaleManager(app)
        assertEquals("hi", afterRestart.getLanguageCode())
        assertEquals("Hindi", afterRestart.getLanguageName())
        assertEquals("hi", afterRestart.wrapContext(app).resources.configuration.locales[0].language)
    }
}
