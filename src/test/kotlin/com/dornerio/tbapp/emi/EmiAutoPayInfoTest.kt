/*
 * Drives the auto-pay details form under Robolectric: a plain host starts it, and the recorded
 * intent builds the form, with a stubbed mandate answer for E1. The test types a name and a mobile
 * number through the Compose SetText actions, fires Continue's click action and waits for the form
 * to finish. It then checks that the mandate request's query carried both values and that the
 * result is RESULT_OK with result_code 1001.
 */
package com.dornerio.tbapp.emi

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.valbeMexInfoCollection.ValbeMexInfoCollectionBundle
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.valbeMexEMI.infoCollection.EmiInformationCollectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Job: setting up auto-pay for an EMI (EmiInformationCollectionActivity.start with the EMI id, as
// the pending-setup sheet and the down-payment success screen open it) asks for the bank account
// holder's name and mobile; continuing asks the server for that EMI's mandate link with them,
// opens it and tells the opener the link was opened (result_code 1001).
@RunWith(RobolectricTestRunner::class)
class EmiAutoPayInfoTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun autoPayFormSendsTheHoldersDetailsAndOpensTheMandateLink() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.answer("/api/v1/emi/E1/mandate", """{"success":true,"data":{"mandateDetail":{"link":"https://mandate.example/m1","mandateId":"M1"}}}""")
            .install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EmiInformationCollectionActivity.start(host, ValbeMexInfoCollectionBundle("E1", "Down-Payment Success Screen"))
        val screen = Robolectric.buildActivity(EmiInformationCollectionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // One idle lets the Compose content settle, so its texts can be read without polling.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Before we continue, please enter your details", "Full Name", "Mobile Number")))

        // Editable fields are taken in tree order, so index 0 is the full name and index 1 the
        // mobile number. Reordering the form would swap them.
        val fields = nodes(screen).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("Asha Rao"))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("9876543210"))
        // Idling before the click lets the typed values reach the form's state, so Continue sends
        // them.
        shadowOf(Looper.getMainLooper()).idle()
        // first picks the earliest clickable node whose own texts or child texts include exactly
        // "Continue".
        nodes(screen).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Continue" in textsOf(it) }
            .config[SemanticsActions.OnClick].action!!()
        waitFor { screen.isFinishing }

        // single fails if the mandate was asked for more than once, or never.
        val call = server.calls.single { it.startsWith("/api/v1/emi/E1/mandate") }
        // Both values appear in the recorded call exactly as typed, the space in the name
        // included.
        assertTrue(call, "name=Asha Rao" in call && "mobile=9876543210" in call)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The default of -1 makes a missing extra fail rather than pass.
        assertEquals(1001, shadowOf(screen).resultIntent.getIntExtra("result_code", -1))
    }

    /**
     * Collects every Compose root in the view tree and lists its unmerged semantics nodes, parents
     * first, so the fields and the button can be found separately.
     */
    private fun nodes(screen: Activity): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(screen.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { textsOf(it) }

    /**
     * Polls up to 250 rounds, each an idle of the main looper and a 20 ms sleep. The timeout
     * message lists the calls that were made.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; calls: ${server.calls}")
    }
}
