/*
 * Follows in-app links through the app's real entry points and checks the screen each one opens
 * over the dashboard. openDashboard resolves a VIEW intent through the package manager, runs
 * ApplinkActivity, then builds DashboardActivity from the intent it started. openLink then reads
 * the next screen that dashboard started. Two tests enter instead through BaseObreDexModule and
 * SymeToEventsReceiver on a plain host Activity and then follow the same dashboard step. The
 * referral test scrolls the dashboard's referral page while Volley and server answers feed it,
 * then checks its layout, its share intents, the terms toggle and the redeem call.
 */
package com.dornerio.tbapp.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.applink.ApplinkActivity
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.base_tb_super.SymeToEventsReceiver
import com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp.PreviousYearPaperPDFActivity
import com.dornerio.tbapp.login.VolleyAnswers
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesBundle
import com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses.MasterclassSeriesAllClassesActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.tb_super.ui.alnolia.AlnoLiaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// An in-app deep link, opened as a VIEW intent on the app's package, goes to ApplinkActivity, which
// hands it to the dashboard as intent data; the dashboard opens the screen the link names.
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouteTest {

    private val server = ServerAnswers()
    /**
     * Built on the same ServerAnswers; removeServer removes it first, before the server it wraps.
     */
    private val volley = VolleyAnswers(server, RuntimeEnvironment.getApplication())

    @After
    fun removeServer() {
        volley.remove()
        server.remove()
    }

    @Before
    fun signedInUser() {
        // Runs before each test, so every link is followed by a signed-in user who is past
        // onboarding.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    /** Follows [link] through ApplinkActivity to the dashboard it opens. */
    private fun openDashboard(link: String): DashboardActivity {
        val app = RuntimeEnvironment.getApplication()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        // Flag 0 resolves through the manifest's filters; !! throws if nothing matches the link.
        val resolved = app.packageManager.resolveActivity(view, 0)!!
        assertEquals(ApplinkActivity::class.java.name, resolved.activityInfo.name)

        // setClassName pins the intent to the resolved activity and keeps the link as its data.
        val applinkController = Robolectric.buildActivity(
            ApplinkActivity::class.java, view.setClassName(app.packageName, resolved.activityInfo.name)
        ).setup()
        // Read before teardown, since it is the only record of where ApplinkActivity sent the
        // link.
        val toDashboard = shadowOf(applinkController.get()).nextStartedActivity
        // Stops the ten-second fallback timer.
        applinkController.pause().stop().destroy()
        assertEquals(DashboardActivity::class.java.name, toDashboard.component!!.className)
        // The link reaches the dashboard unchanged, string for string.
        assertEquals(link, toDashboard.data.toString())

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, toDashboard).setup().get()
        // Runs main-thread work the dashboard posted, so a screen it opens later is started before
        // openLink reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard
    }

    /** The screen the dashboard started for [link]. */
    private fun openLink(link: String): Intent =
        shadowOf(openDashboard(link)).nextStartedActivity ?: throw AssertionError("no screen opened for $link")

    @Test
    fun previousYearPaperLinkOpensThePaper() {
        // The path's last two parts become the resourceId and language extras.
        val next = openLink("testbook://tbapp/pyp/pdf/paper-42/Hindi")
        assertEquals(PreviousYearPaperPDFActivity::class.java.name, next.component!!.className)
        assertEquals("paper-42", next.getStringExtra("resourceId"))
        assertEquals("Hindi", next.getStringExtra("language"))
        // The default is false, so true shows the flag was set.
        assertTrue(next.getBooleanExtra("isDeepLink", false))
    }

    // A link a goal page hands on through its module (NAVIGATE_VIA_DEEPLINK, as the goal landing's
    // coupon does) opens the dashboard, which opens the screen the link names.
    @Test
    fun linkHandedOnByAGoalPageOpensItsScreenOverTheDashboard() {
        // A bare Activity is enough as host; only what it starts is checked.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val params = NorveRaDeeplinkParams().apply { deeplink = "testbook://tbapp/purchase/super?goalId=goal-3&couponCode=SAVE10" }
        BaseObreDexModule.initBaseObreDexModule(Triple(host, params, BaseObreDexModule.NavigationTarget.NAVIGATE_VIA_DEEPLINK))
        // The dashboard start comes through the main looper, so it is idled before the host's next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val toDashboard = shadowOf(host).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, toDashboard.component!!.className)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, toDashboard).setup().get()
        // Read straight after setup with no idle, so this screen is started within the dashboard's
        // setup.
        val next = shadowOf(dashboard).nextStartedActivity ?: throw AssertionError("the dashboard opened no screen")
        assertEquals(AlnoLiaActivity::class.java.name, next.component!!.className)
        assertEquals("goal-3", next.getStringExtra("goal_id"))
        // Both extras come from the link's query, goalId to goal_id and couponCode to coupon_Code.
        assertEquals("SAVE10", next.getStringExtra("coupon_Code"))
    }

    // A link the coupon game broadcasts without a coupon code opens its screen over the dashboard,
    // as one with a code does.
    @Test
    fun gameLinkWithoutACouponOpensItsScreenOverTheDashboard() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The JSON carries only deepLink, with no couponCode field.
        SymeToEventsReceiver().onReceive(host, Intent("SYMETO_DEEPLINK_EVENT")
            .putExtra("data", """{"deepLink":"testbook://tbapp/masterseries/series-7"}"""))
        shadowOf(Looper.getMainLooper()).idle()
        val toDashboard = shadowOf(host).nextStartedActivity ?: throw AssertionError("the link opened no screen")
        assertEquals(DashboardActivity::class.java.name, toDashboard.component!!.className)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, toDashboard).setup().get()
        // Idled before reading, unlike the goal-page test.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(dashboard).nextStartedActivity ?: throw AssertionError("the dashboard opened no screen")
        assertEquals(MasterclassSeriesAllClassesActivity::class.java.name, next.component!!.className)
        assertEquals("series-7", next.getStringExtra(MasterclassSeriesAllClassesBundle.SERIES_ID))
    }

    @Test
    fun masterSeriesLinkOpensTheSeries() {
        val next = openLink("testbook://tbapp/masterseries/series-7")
        assertEquals(MasterclassSeriesAllClassesActivity::class.java.name, next.component!!.className)
        assertEquals("series-7", next.getStringExtra(MasterclassSeriesAllClassesBundle.SERIES_ID))
        // This route also marks the bundle as coming from a deep link.
        assertTrue(next.getBooleanExtra(MasterclassSeriesAllClassesBundle.IS_FROM_DEEPLINK, false))
    }

    // The drawer's referral page (the link the referral module hands the dashboard) shows in the
    // dashboard itself: the student's code, the leaderboard and the redeem button with its word, as
    // the user scrolls down the page; the leaderboard's header and rows each read across one line; the
    // share buttons share; the terms' label sits beside its plus, which unfolds them; a good redeem hides the code's entry.
    @Test
    fun referralLinkShowsTheReferralPage() {
        // Three answers: the referral code, a one-row leaderboard with the student's own standing,
        // and one terms row for the sheet.
        server.answer("/api/v2/students/me/referrals", """{"success":true,"data":{"referrals":{"_id":"RAVI2026","conversions":[]}}}""")
            .answer("/api/v2/students/referrals/leaderboard", """{"success":true,"data":{"leaderBoardDetails":[{"name":"Priya Nair","count":41,
                "point":410,"rank":1,"sid":"stu-9","sum":3075}],"studentDetails":{"count":3,"point":30,"rank":57,"sid":"student-1","sum":225}}}""")
            .answer("/getSheetJSON", """{"rows":[{"type":"General","rowType":"1","value":"Codes are personal."}]}""")
            .install()
        // Installed after the server's answers are set.
        volley.install()
        val dashboard = openDashboard("testbook://tbapp/referral")
        val page = dashboard.findViewById<ScrollView>(R.id.container_referral_page)!!
        // Texts are collected across scroll positions, because parts of the page leave the window
        // as it scrolls.
        val seen = HashSet<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            seen += StartScreen.texts(dashboard.window.decorView)
            if (seen.containsAll(listOf("RAVI2026", "Priya Nair", "Referral redeem"))) break
            // The page scrolls half its height per round only after the leaderboard was requested,
            // which brings the lower parts into view.
            if (server.calls.any { it.startsWith("/api/v2/students/referrals/leaderboard?") }) page.scrollBy(0, page.height / 2)
            Thread.sleep(100)
        }
        assertTrue("code, leaderboard or redeem button not shown in $seen", seen.containsAll(listOf("RAVI2026", "Priya Nair", "Referral redeem")))
        // A hint is not the field's text, so it is checked directly rather than through the shown
        // texts.
        assertEquals("Enter referral code", dashboard.findViewById<EditText>(R.id.redeem_promotion_code).hint?.toString())

        val board = dashboard.findViewById<LinearLayout>(R.id.leaderboard_ll)
        // Brings the board into the window so its cells have on-screen positions to compare.
        page.scrollTo(0, board.top)
        val shown = StartScreen.texts(dashboard.window.decorView)
        // Cells are the TextViews one level inside each row ViewGroup; other children are skipped.
        val cells = (0 until board.childCount).mapNotNull { board.getChildAt(it) as? ViewGroup }
            .flatMap { row -> (0 until row.childCount).mapNotNull { row.getChildAt(it) as? TextView } }
        // The second line comes from the answer: rank 1 becomes "#1", and count 41, point 410 and
        // sum 3075 become Sign up, Points and Cashback.
        for (line in listOf(listOf("Rank", "Name", "Sign up", "Points", "Cashback"), listOf("#1", "Priya Nair", "41", "410", "₹3075"))) {
            assertTrue("$line not all shown in $shown", shown.containsAll(line))
            val at = line.map { text -> IntArray(2).also { cells.first { it.text.toString() == text }.getLocationOnScreen(it) } }
            // All cells share the header's y, and x rises strictly in the listed order, so each
            // line reads left to right.
            assertTrue("$line not one line across: ${at.map { it.toList() }}", at.all { it[1] == at[0][1] } && at.zipWithNext().all { (a, b) -> a[0] < b[0] })
        }

        // The share buttons and the code card show their words; More shares the student's code, Whatsapp to WhatsApp.
        val words = listOf("Whatsapp", "Facebook", "Messenger", "More", "Copy code")
        // Steps through the content by half a page. For example, 3000 px of content in a 1000 px
        // page is checked at y 0, 500 and so on up to 3000.
        for (y in 0..page.getChildAt(0).height step page.height / 2) { page.scrollTo(0, y); seen += StartScreen.texts(dashboard.window.decorView) }
        assertTrue("share words not all shown in $seen", seen.containsAll(words))
        val more = ArrayList<View>().also { page.findViewsWithText(it, "More", View.FIND_VIEWS_WITH_TEXT) }.single()
        // Drains intents already recorded, so the next read is the one the More click starts.
        while (shadowOf(dashboard).nextStartedActivity != null) continue
        more.performClick()
        val share = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share?.action)
        // The chooser wraps a SEND intent whose text must contain the referral code.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue("code not in ${sent.getStringExtra(Intent.EXTRA_TEXT)}", sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("RAVI2026"))
        dashboard.findViewById<View>(R.id.whatsapp_share).performClick()
        // The Whatsapp button targets WhatsApp's package directly.
        assertEquals("com.whatsapp", shadowOf(dashboard).nextStartedActivity?.`package`)

        // The terms row, at the page's foot, reads its label beside the plus icon, whose tap unfolds the terms.
        page.scrollTo(0, page.getChildAt(0).height)
        val terms = dashboard.findViewById<TextView>(R.id.terms_conditions_tv)
        val plus = dashboard.findViewById<View>(R.id.plus_iv)
        val folded = StartScreen.texts(dashboard.window.decorView)
        // Folded means the label is shown with a height and the terms text is absent.
        assertTrue("terms label not shown or terms not folded: $folded", folded.contains("Terms and conditions") && "Codes are personal." !in folded && terms.height > 0)
        val (t, p) = listOf(terms, plus).map { v -> IntArray(2).also { v.getLocationOnScreen(it) } }
        // The label is left of the plus, and their vertical spans overlap: the label's top is
        // above the plus's bottom, and the plus's top is above the label's bottom.
        assertTrue("terms label not beside the plus icon: ${t.toList()} ${p.toList()}", t[0] < p[0] && t[1] < p[1] + plus.height && p[1] < t[1] + terms.height)
        plus.performClick()
        // Advances the clock one second so the unfold can run before the page is scrolled again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Scrolls to the bottom again because the unfolded terms make the content taller.
        page.scrollTo(0, page.getChildAt(0).height)
        assertTrue("terms not unfolded by the plus", StartScreen.texts(dashboard.window.decorView).contains("Codes are personal."))

        // A good redeem hides the code's entry, its field and its button.
        server.answer("/api/v2/students/me/partial", """{"success":true}""")
        val field = dashboard.findViewById<EditText>(R.id.redeem_promotion_code)
        val redeem = dashboard.findViewById<TextView>(R.id.referral_redeem_button)
        field.setText("FRIEND5")
        redeem.performClick()
        // Up to 50 rounds, stopping once the partial call is recorded and the field is hidden.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (server.calls.any { it.startsWith("/api/v2/students/me/partial?") } && !field.isShown) break
            Thread.sleep(100)
        }
        // One more idle before the final checks, so any views still settling are laid out.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("redeem not sent: ${server.calls}", server.calls.any { it.startsWith("/api/v2/students/me/partial?") })
        assertTrue("entry still shown after a good redeem", !field.isShown && !redeem.isShown)
    }
}
