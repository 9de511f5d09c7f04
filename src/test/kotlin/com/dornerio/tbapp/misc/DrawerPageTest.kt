package com.dornerio.tbapp.misc

// The dashboard's drawer pages (it has no drawer of its own): a module that opens the dashboard
// with a drawer page ("handle_drawer_page_navigation", as the referral module does) gets that page's
// in-app link opened, which comes back to the dashboard and shows the page (here the settings page,
// its Account tab listing the account's settings) in place of the tabs.
import android.content.Intent
import android.os.Bundle
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.v2.SettingsFragment
import com.dornerio.tbapp.models.misc.Student
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerPageTest {

    @Test
    fun drawerPageExtraShowsThePageInTheDashboard() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        val next = Screens.launched {
            DashboardActivity.startWithExtras(it, Bundle().apply { putString("handle_drawer_page_navigation", "testbook://tbapp/settings") })
        }
        val dashboard = Screens.open<DashboardActivity>(next)
        val link = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("testbook://tbapp/settings", link.dataString)

        val resolved = dashboard.packageManager.resolveActivity(link, 0)!!
        assertEquals("com.dornerio.tbapp.android.applink.ApplinkActivity", resolved.activityInfo.name)
        val withPage = Screens.linkDashboard(link.dataString!!)
        val page = withPage.supportFragmentManager.findFragmentById(R.id.dashboard_container)
        assertTrue(page.toString(), page is SettingsFragment)
        // Its Account tab lists the account's settings in the window, under the tabs.
        var texts = emptyList<String>()
        Screens.waitFor(shown = { texts }) {
            texts = Screens.texts(withPage)
            texts.containsAll(listOf("Account", "All Passes", "General settings", "Email", "Mobile number", "Theme"))
        }
    }
}
