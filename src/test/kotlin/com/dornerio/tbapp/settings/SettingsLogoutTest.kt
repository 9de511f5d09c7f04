/*
 * Drives the settings screen with its state seeded through `AppPrefs` before each screen opens.
 * The main looper is idled after each tap so that posted work runs. One long test walks, on a
 * single hosted fragment, through the mobile-number dialog, the rating dialog, the feedback sheet
 * and finally logout, so each step leaves state for the next. The other two tests open settings by
 * deep link. One checks that each pass's Buy opens the pass page for that product. The other
 * measures the Compose Theme options with native graphics to check their line counts.
 */
package com.dornerio.tbapp.settings

// Settings: logging out from the menu, once confirmed, clears the session and sends the user to
// the login screen as a re-login. Nothing in the app opens this settings fragment, so it is hosted
// in an AppCompatActivity, as its activity-scoped view models expect.
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.DialogFragment
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.v2.SettingsFragment
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassActivity
import com.dornerio.tbapp.misc.Screens
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import com.dornerio.tbapp.userprofile.ComposeNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsLogoutTest {

    @Test
    fun confirmedLogoutClearsTheSessionAndOpensLoginAsARelogin() {
        // The seeded values are checked again later. The mobile number appears in the verify
        // dialog, the token must become "-1" and the verification flag must turn false.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.setSessionToken("session-abc")
        AppPrefs.setMobileVerificationRequired(true)
        AppPrefs.setMobile("9123456780")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val settings = SettingsFragment()
        // `commitNow` attaches the fragment synchronously to the content view, and the idle that
        // follows runs its posted work before any text is read.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartScreen.texts(host.window.decorView)
        assertTrue(texts.toString(), "Account" in texts && "All Passes" in texts)

        // The mobile number's Change opens the verification dialog with the saved number filled in.
        assertTrue(texts.toString(), "Change" in texts)
        Screens.tap(host, "Change")
        shadowOf(Looper.getMainLooper()).idle()
        val verify = ShadowDialog.getLatestDialog()
        assertTrue(verify.isShowing)
        assertEquals("9123456780", verify.findViewById<TextView>(R.id.edit_number).text.toString())
        // The dismiss comes before the rating dialog opens, so `getLatestDialog` then returns the
        // rating dialog.
        verify.dismiss()

        // Rate us shows five stars to tap; five stars offer the Play Store.
        shadowOf(host).clickMenuItem(com.dornerio.tbapp.ui.R.id.action_rateus_setting)
        shadowOf(Looper.getMainLooper()).idle()
        val rating = ShadowDialog.getLatestDialog()
        val card = rating.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background
        // The dialog's first content child must carry a background that is not fully transparent.
        assertTrue("the dialog's window is transparent, so its layout draws the card", card != null && card.opacity != PixelFormat.TRANSPARENT)
        val star = rating.findViewById<View>(R.id.rating_star_5)
        // Both the first and last star must have a laid-out height. A zero-height row would be
        // shown but could not be tapped.
        assertTrue(star.isShown && star.height > 0 && rating.findViewById<View>(R.id.rating_star_1).height > 0)
        star.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartScreen.texts(rating.window!!.decorView).toString(), "Rate on playstore" in StartScreen.texts(rating.window!!.decorView))
        rating.dismiss()

        // Two stars open the sheet with Remote Config's reasons; a ticked reason, a typed comment and
        // Submit send the feedback, and the thanks show.
        RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(mapOf("feedback_rate2" to "Too slow~|~Too many ads"))
        // This server and the remote-config default exist only for the feedback step. The
        // `finally` removes the server and blanks `feedback_rate2`, even when an assertion fails.
        val server = ServerAnswers().answer("/api/v2/feedback", """{"success":true,"data":"ok"}""").install()
        try {
            shadowOf(host).clickMenuItem(com.dornerio.tbapp.ui.R.id.action_rateus_setting)
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.rating_star_2).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The reasons sheet is looked up by its tag in the settings fragment's child fragment
            // manager.
            val reasons = settings.childFragmentManager.findFragmentByTag("feedback_sheet") as DialogFragment
            val decor = reasons.dialog!!.window!!.decorView
            assertTrue(StartScreen.texts(decor).toString(), listOf("What went wrong", "Too slow", "Too many ads", "Submit feedback").all { it in StartScreen.texts(decor) })
            // Child 1 of the reason list is ticked, and the expected request carries "Too many
            // ads". The feedback text joins the rating, the reason and the comment with
            // underscores: 2, "Too many ads" and "Crashes" give "2_Too many ads_Crashes".
            decor.findViewById<ViewGroup>(R.id.ll_feedback_list).getChildAt(1).findViewById<View>(R.id.feedback_checkbox).performClick()
            decor.findViewById<EditText>(R.id.et_additional_comment).setText("Crashes")
            decor.findViewById<View>(R.id.tv_submit_feedback).performClick()
            Screens.waitFor(shown = { server.calls }) { server.calls.any { it.startsWith("/api/v2/feedback?text=2_Too many ads_Crashes&") } }
            // The main looper's clock is advanced by 1.1 s so that work delayed after submit runs
            // before the thanks are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            assertTrue(StartScreen.texts(decor).toString(), "Thank you" in StartScreen.texts(decor))
        } finally {
            server.remove()
            RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(mapOf("feedback_rate2" to ""))
        }

        shadowOf(host).clickMenuItem(com.dornerio.tbapp.ui.R.id.logout)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = settings.childFragmentManager.findFragmentByTag("LogOutConfirmationBottomSheet") as DialogFragment
        // The token is still in place here, which shows that opening the confirmation sheet alone
        // does not log out.
        assertEquals("session-abc", AppPrefs.getSessionToken())
        sheet.requireView().findViewById<View>(R.id.logout_confirm_btn)!!.performClick()

        // The loop polls every 20 ms with a 10 s wall-clock limit. If no start ever comes,
        // `login!!` throws.
        var login: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (login == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            login = shadowOf(host).nextStartedActivity
        }
        assertEquals(LoginActivityV2::class.java.name, login!!.component!!.className)
        assertTrue(login.getBooleanExtra("relogin", false))
        // `FLAG_ACTIVITY_CLEAR_TASK` must be set so that the login screen starts a new task.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(host.isFinishing)
        // After logout the stored token reads "-1" rather than the old session.
        assertEquals("-1", AppPrefs.getSessionToken())
        assertFalse(AppPrefs.isMobileVerificationRequired())
    }

    @Test
    fun allPassesBuyButtonsOpenTheirPassPages() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        // Settings is opened through the deep link, with onboarding marked as done.
        val settings = Screens.linkDashboard("testbook://tbapp/settings")
        Screens.waitFor(shown = { Screens.texts(settings) }) { "All Passes" in Screens.texts(settings) }
        Screens.tap(settings, "All Passes")
        Screens.waitFor(shown = { Screens.texts(settings) }) { "Buy pass" in Screens.texts(settings) }
        // Earlier started activities are drained, so each later `nextStartedActivity` sees only
        // the start caused by a Buy tap.
        while (shadowOf(settings).nextStartedActivity != null) Unit

        // Each pass's Buy opens the pass page on that pass (Pass pro's lies below, where the user scrolls).
        for ((buy, product) in listOf("Buy pass" to "combined-pass", "Buy pass pro" to "combined-talnevik")) {
            // Buy pass pro may lie below the fold, so the screen is scrolled to its end only when
            // that button's text is missing.
            if (buy !in Screens.texts(settings)) ComposeNodes.scrollToEnd(settings.window.decorView)
            Screens.waitFor(shown = { Screens.texts(settings) }) { buy in Screens.texts(settings) }
            Screens.tap(settings, buy)
            shadowOf(Looper.getMainLooper()).idle()
            val page = shadowOf(settings).nextStartedActivity
            // The assertion message names the button that was tapped.
            assertEquals(buy, CombinedPassActivity::class.java.name, page?.component?.className)
            assertEquals(product, page!!.getStringExtra("default_product_type"))
        }
    }

    // Measured with real fonts.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun themeOptionsReadOnOneLineEach() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        val settings = Screens.linkDashboard("testbook://tbapp/settings")
        // This collects every Compose root in the view tree, the same way as the recursive view
        // walk.
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Each root's semantics tree is flattened into one list of nodes.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        fun nodes() = roots(settings.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
        // The text of a node is its Text semantics joined into one string, or null when the node
        // has none.
        fun word(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        // The Theme row sizes its options once laid out, on the next frame.
        Screens.waitFor(shown = { Screens.texts(settings) }) {
            // Each poll advances the clock by 100 ms and forces measure and layout, so the Theme
            // row gets sized.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            roots(settings.window.decorView).forEach { it.measureAndLayoutForTest() }
            "Dark" in Screens.texts(settings)
        }

        // The Theme row's two options each show their word on one line.
        for (option in listOf("Light", "Dark")) {
            // `single` requires exactly one node with that word, so a duplicate or a missing node
            // fails the test.
            val node = nodes().single { word(it) == option }
            val layouts = mutableListOf<TextLayoutResult>()
            // The `GetTextLayoutResult` action fills the list with the node's text layout.
            node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            // More than one line means the option's word wraps.
            assertEquals(option, 1, layouts.single().lineCount)
        }
    }
}
