package com.dornerio.tbapp.misc

// The dashboard's drawer pages (it has no drawer of its own): a module that opens the dashboard
// with a drawer page ("handle_drawer_page_navigation", as the referral module does) gets that page's
// in-app link opened, which comes back to the dashboard and shows the page (here the settings page,
// its Account tab listing the account's settings) in place of the tabs.
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.v2.SettingsFragment
import com.dornerio.tbapp.login.VolleyAnswers
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.referral.ReferralModule
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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

    /** The referral page as the referral module opens it: the dashboard, handed the page's link, routes it. */
    private fun referralPage(): DashboardActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        app.referral.ReferralModule.postReferralPair(host to ReferralModule())
        var next: Intent? = null
        Screens.waitFor { next = shadowOf(host).nextStartedActivity; next != null }
        val link = shadowOf(Screens.open<DashboardActivity>(next!!)).nextStartedActivity
        return Screens.linkDashboard(link.dataString!!)
    }

    // The referral page, which the referral module opens, tells a user without a number so, and its
    // Register Now opens the mobile number's verification.
    @Test
    fun referralPageOffersToRegisterTheMissingNumber() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        val server = ServerAnswers()
            .answer("/api/v2/students/me/referrals", """{"success":true,"data":{"referrals":{"_id":"RAVI2026","conversions":[]}}}""")
            .answer("/api/v2/students/referrals/leaderboard", """{"success":true,"data":{"leaderBoardDetails":[],"studentDetails":{"rank":1}}}""")
            .answer("/getSheetJSON", """{"rows":[]}""").install()
        val volley = VolleyAnswers(server, RuntimeEnvironment.getApplication()).install()
        try {
            val dashboard = referralPage()
            val line = dashboard.findViewById<TextView>(R.id.verify_phone_text)!!
            Screens.waitFor(shown = { Screens.texts(dashboard) }) { "RAVI2026" in Screens.texts(dashboard) }
            dashboard.findViewById<ScrollView>(R.id.container_referral_page)!!.fullScroll(View.FOCUS_DOWN)
            val texts = Screens.texts(dashboard)
            assertTrue(texts.toString(), "Phone number not present. Register Now" in texts)
            val text = line.text as Spanned
            val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
            assertEquals("Register Now", text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
            span.onClick(line)
            Screens.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = StartScreen.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(dialog.toString(), "Verify your mobile number" in dialog)
        } finally {
            volley.remove()
            server.remove()
        }
    }

    // The referral page's toolbar shows the page's title alone, not the app's name beside it.
    @Test
    fun referralPageShowsItsTitleAloneInTheToolbar() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        val server = ServerAnswers().answer("/api/v2/students/referrals/leaderboard", """{"success":true,"data":{"leaderBoardDetails":[],"studentDetails":{"rank":1}}}""")
            .answer("/getSheetJSON", """{"rows":[]}""").install()
        val volley = VolleyAnswers(server, RuntimeEnvironment.getApplication()).install()
        try {
            val dashboard = referralPage()
            val toolbar = dashboard.findViewById<View>(R.id.toolbar_actionbar)!!
            Screens.waitFor(shown = { StartScreen.texts(toolbar) }) { "Refer and earn" in StartScreen.texts(toolbar) }
            assertEquals(listOf("Refer and earn"), StartScreen.texts(toolbar))
        } finally {
            volley.remove()
            server.remove()
        }
    }

    // A referral page whose referrals can't be loaded says so in place of the page.
    @Test
    fun referralPageThatCantLoadSaysSo() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        val server = ServerAnswers().answer("/api/v2/students/referrals/leaderboard", """{"success":true,"data":{"leaderBoardDetails":[],"studentDetails":{"rank":1}}}""")
            .answer("/getSheetJSON", """{"rows":[]}""").install()
        val volley = VolleyAnswers(server, RuntimeEnvironment.getApplication()).install()
        try {
            val dashboard = referralPage()
            Screens.waitFor(shown = { Screens.texts(dashboard) }) { "No internet connection" in Screens.texts(dashboard) }
        } finally {
            volley.remove()
            server.remove()
        }
    }
}
