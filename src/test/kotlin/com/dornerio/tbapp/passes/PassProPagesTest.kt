package com.dornerio.tbapp.passes

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.channel.DeepLinkRouter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.recommendedCombinedPass.RecommendedCombinedPassActivity
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassActivity
import com.dornerio.tbapp.base_pass.talnevik.TalneVikActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Jobs: the pass pro pages. A combo-pack link opens the combined pass page (CombinedPassActivity)
// on its pass pro tab and asks for the pass pro plans the link names, and its Pass tab lists the passes; a referral coupon it applies stays on the plans it reloads; a pass pro link opens the
// pass pro page (TalneVikActivity) which asks for the pass pro plans; the single plan page
// (RecommendedCombinedPassActivity.start) asks for the recommended passes.
@RunWith(RobolectricTestRunner::class)
class PassProPagesTest {

    private val server = ServerAnswers()

    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.install()
    }

    @After
    fun removeServer() = server.remove()

    @Test
    fun comboPackLinkOpensTheCombinedPassPageForTheLinkedPlans() {
        server.answer(PassTabTest.PASS_PAGE, """{"success":true,"data":{}}""").answer(PASSES, PassTabTest.PASS_LIST)
        val next = route("testbook://tbapp/comboPack?talneVikIds=PRO1&ids=GP1")
        assertEquals(CombinedPassActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(CombinedPassActivity::class.java, next).setup().get()
        waitFor { server.calls.any { it.startsWith(PASSES) && "pIds=PRO1" in it && "type=talneVik" in it } }
        waitFor { "Pass pro" in StartScreen.texts(screen.window.decorView) }
        // The plans on sale are loaded: the recommended one is chosen, with what it saves (999 - 499).
        waitFor { "Your total savings: ₹500" in StartScreen.texts(screen.window.decorView) }
        // Each plan is named as the answer names it (titles).
        waitFor { StartScreen.texts(screen.window.decorView).any { "Pass Pro" in it } }
    }

    @Test
    fun theCombinedPassPagesPassTabShowsThePasses() {
        server.answer(PassTabTest.PASS_PAGE, """{"success":true,"data":{}}""").answer(PASSES, PassTabTest.PASS_LIST)
        val screen = Robolectric.buildActivity(CombinedPassActivity::class.java, route("testbook://tbapp/comboPack?talneVikIds=PRO1&ids=GP1")).setup().get()
        waitFor { StartScreen.texts(screen.window.decorView).any { "Pass Pro" in it } }
        // Touching the Pass tab (beside Pass pro) loads and lists the passes on sale.
        server.answer(PASSES, PassTabTest.PASS_LIST.replace("Pass Pro", "Gold Pass").replace("Pass Lite", "Silver Pass"))
        val pass = screen.getString(com.dornerio.tbapp.resource_module.R.string.dash_title_pass)
        fun roots(v: android.view.View): List<androidx.compose.ui.node.RootForTest> = listOfNotNull(v as? androidx.compose.ui.node.RootForTest) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        nodes(roots(screen.window.decorView).single().semanticsOwner.rootSemanticsNode)
            .single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == pass } == true && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { server.calls.any { it.startsWith(PASSES) && "type=globalPass" in it } }
        waitFor { StartScreen.texts(screen.window.decorView).any { "Gold Pass" in it } }
    }

    @Test
    fun aReferralCouponOnTheCombinedPassPageStaysOnTheReloadedPlans() {
        // A combo-pack link with a referral coupon: once the plans load, the coupon is applied
        // and, being a referral, has the page load its plans again.
        server.answer(PassTabTest.PASS_PAGE, """{"success":true,"data":{}}""").answer(PASSES, PassTabTest.PASS_LIST).hold(COUPON)
            .answer(COUPON, """{"success":true,"data":{"coupon":{"code":"FRIEND1","couponDesc":"Referral","discountType":"flat",
                "discountValue":100},"products":[{"_id":"P1","cost":399,"oldCost":999}],"isReferralApplied":true}}""")
        val screen = Robolectric.buildActivity(CombinedPassActivity::class.java,
            route("testbook://tbapp/comboPack?talneVikIds=PRO1&ids=GP1&talneVikCoupon=FRIEND1")).setup().get()
        waitFor { server.calls.any { it.startsWith(COUPON) && "coupon=FRIEND1" in it } }
        server.answer(PASSES, PassTabTest.PASS_LIST.replace("Pass Pro", "Pass Pro Plus"))
        server.release(COUPON)
        // The reloaded plans keep the coupon: the plan it covers stays chosen at its coupon price
        // (999 - 499 off the list, 100 off by the coupon).
        waitFor { StartScreen.texts(screen.window.decorView).any { "Pass Pro Plus" in it } }
        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), "Your total savings: ₹600" in texts)
    }

    @Test
    fun passProLinkOpensThePassProPage() {
        val next = route("testbook://tbapp/talnevik")
        assertEquals(TalneVikActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(TalneVikActivity::class.java, next).setup()
        waitFor { server.calls.any { it.startsWith(PASSES) && "type=talneVik" in it } }
    }

    @Test
    fun passProPageListsWhatThePassGivesEvenWithFewEntries() {
        // Two entries besides the pass icon's: the pitch's "attempt" entry is taken out, one is left.
        server.answer(PassTabTest.PASS_PAGE, """{"success":true,"data":{"getAccessTo":[
            {"title":"Testbook <pass_icon>","subtitle":"pass_icon"},
            {"title":"Unlimited","subtitle":"Test reattempts"},
            {"title":"Pro Practice","subtitle":"Questions"}]}}""").answer(PASSES, PassTabTest.PASS_LIST)
        val screen = Robolectric.buildActivity(TalneVikActivity::class.java, route("testbook://tbapp/talnevik")).setup().get()
        waitFor { server.calls.any { it.startsWith(PASSES) && "type=talneVik" in it } }
        waitFor { StartScreen.texts(screen.window.decorView).any { "Pro Practice" in it } }
    }

    @Test
    fun backOnThePassProPageLeavesIt() {
        server.answer(PassTabTest.PASS_PAGE, """{"success":true,"data":{}}""").answer(PASSES, PassTabTest.PASS_LIST)
        val screen = Robolectric.buildActivity(TalneVikActivity::class.java, route("testbook://tbapp/talnevik")).setup().get()
        waitFor { server.calls.any { it.startsWith(PASSES) && "type=talneVik" in it } }
        // The phone's back closes the page, as on any full page.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun singlePlanPageAsksForTheRecommendedPasses() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RecommendedCombinedPassActivity.start(host, "", "Banner", "Home", "")
        Robolectric.buildActivity(RecommendedCombinedPassActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        waitFor { server.calls.any { it.startsWith(PASSES) && "type=GlobalPasses" in it && "sendRecommended=true" in it } }
    }

    private fun route(link: String) = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().let { host ->
        assertTrue(DeepLinkRouter.route(host, Uri.parse(link)))
        shadowOf(host).nextStartedActivity
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            // A frame's step of the clock: the page asks for its passes from work posted for a frame.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; calls: ${server.calls}")
    }

    private companion object {
        const val PASSES = "/api/v2/products/tbpasses"
        const val COUPON = "/api/v2.1/students/coupon"
    }
}
