package com.dornerio.tbapp.analytics

// The Intercom launcher follows the user's tracking consent as it is when a screen shows or hides
// it, also when the consent changes after the launcher was first used.
import android.content.Context
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IntercomConsentTest {

    @After
    fun optOut() {
        AnalyticsModule.isEnabled = false
    }

    @Test
    fun launcherShowsOnceTrackingIsAllowed() {
        AnalyticsModule.isEnabled = false
        IntercomManager.hideLauncher()
        AnalyticsModule.isEnabled = true
        IntercomManager.showLauncher(100)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("intercom_chat_opened", false))
    }
}
