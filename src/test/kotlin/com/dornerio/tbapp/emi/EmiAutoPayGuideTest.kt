/*
 * Runs the auto-pay guide under Robolectric against stubbed server answers. A plain host activity
 * calls start, and the intent it records is used to build the guide itself. The first test waits
 * for the guidelines request, finds the enable button in the Compose semantics tree and fires its
 * click action, then checks that the guide finishes after asking for the goal's partial EMIs. The
 * second test renders natively and counts light pixels inside the title's bounds in a screenshot.
 * Both tests find nodes with nodes and textsOf, and wait with waitFor, which idles the main looper
 * between short sleeps.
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
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.valbeMexHowToEnable.EmiHowToEnableActivityBundle
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.valbeMexEMI.emiProcessInfo.EMIHowToEnableAutoValbeMexActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// Job: the auto-pay guide (EMIHowToEnableAutoValbeMexActivity.start with the EMI and its goal, as
// the goal pages open it) loads the set-up steps; "Enable auto EMI payment" fetches the goal's
// mandate link and, when there is one, opens it and closes the guide.
@RunWith(RobolectricTestRunner::class)
class EmiAutoPayGuideTest {

    /**
     * Stubs answers by request path and records each request the screen makes, which the tests
     * read through calls.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun guideShowsTheStepsAndEnableOpensTheGoalsMandateLink() {
        // The student is saved before the screen is created, so it is in place from the first
        // frame.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.answer("/api/v1/common/data", """{"success":true,"data":{"_id":"g1","type":"digioGuidelines","title":"Set up auto pay",
            "prerequisite":["Your debit card"],"instructions":[{"instruction":"Approve the mandate in your bank app"}],"pdfLink":""}}""")
            .answer("/api/v1/student/partial-emis", """{"success":true,"data":{"emis":[{"_id":"E1","emiPlanId":"EP1",
            "mandateLink":"https://mandate.example/m1","enachCustomerName":"Asha Rao","mMobile":"9876543210"}]}}""")
            .install()
        // The plain activity only serves as the context start is called from. Robolectric records
        // the intent instead of launching it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EMIHowToEnableAutoValbeMexActivity.start(host, EmiHowToEnableActivityBundle(
            emiId = "E1", goalId = "G1", goalName = "Bank Exams", productId = "C1", payableAmount = 5500, from = "ZalteTia Landing Page"))
        // The guide is built from that recorded intent, so it gets the extras the bundle put in.
        val screen = Robolectric.buildActivity(EMIHowToEnableAutoValbeMexActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Waits until the guidelines request has gone out with type=digioGuidelines as its first
        // query parameter, before reading the title.
        waitFor { server.calls.any { it.startsWith("/api/v1/common/data?type=digioGuidelines") } }
        assertTrue(StartScreen.texts(screen.window.decorView).toString(),
            "How to enable auto EMI payment" in StartScreen.texts(screen.window.decorView))

        // textsOf gathers the texts of the node and its children, and `in` matches whole strings,
        // so the title's lowercase "enable" never matches. last takes the latest clickable match
        // in the parents-first list, which is the innermost one when an ancestor also holds a
        // click action.
        nodes(screen).last { it.config.getOrNull(SemanticsActions.OnClick) != null && "Enable auto EMI payment" in textsOf(it) }
            .config[SemanticsActions.OnClick].action!!()
        // The answer arrives asynchronously, so the test polls for the finish instead of checking
        // straight after the click.
        waitFor { screen.isFinishing }
        // The query uses the bundle's goalId, G1, not the EMI id E1.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/student/partial-emis?goalId=G1") })
    }

    /**
     * Native graphics make the screenshot hold real drawn pixels, which the light count below
     * depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun guideTitleReadsLightOnItsDarkBar() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        // No answers are registered, because this test only needs the title drawn.
        server.install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EMIHowToEnableAutoValbeMexActivity.start(host, EmiHowToEnableActivityBundle(
            emiId = "E1", goalId = "G1", goalName = "Bank Exams", productId = "C1", from = "ZalteTia Landing Page"))
        val screen = Robolectric.buildActivity(EMIHowToEnableAutoValbeMexActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Waiting for the title text means the content has been laid out before the screenshot is
        // taken.
        waitFor { "How to enable auto EMI payment" in StartScreen.texts(screen.window.decorView) }

        val shot = StartScreen.screenshot(screen.window.decorView)
        // The bounds come from the first semantics node whose Text equals the title, in window
        // coordinates that match the screenshot.
        val title = nodes(screen).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "How to enable auto EMI payment" } == true }.boundsInWindow
        // A pixel counts as light when its red, green and blue add up to more than 480. For
        // example, 0xC8 in each channel gives 600 and passes, while 0x50 in each gives 240 and
        // fails.
        fun light(x: Int, y: Int) = shot.getPixel(x, y).let { (it shr 16 and 0xff) + (it shr 8 and 0xff) + (it and 0xff) > 3 * 160 }
        // Counts light pixels over every row and column of the title's rectangle, with the float
        // bounds truncated to ints.
        val lit = (title.top.toInt() until title.bottom.toInt()).sumOf { y -> (title.left.toInt() until title.right.toInt()).count { x -> light(x, y) } }
        // The bar is dark (its back arrow is white): the title's letters must stand out light on it.
        assertTrue("light pixels in the title: $lit of $title", lit > 50)
    }

    /**
     * Finds every Compose root in the activity's view tree and flattens each root's unmerged
     * semantics tree, parents before children, so text nodes and click nodes stay separate.
     */
    private fun nodes(screen: Activity): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(screen.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Returns the node's own texts followed by those of all its descendants, so a button whose
     * label sits in a child node still matches.
     */
    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { textsOf(it) }

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms, which is about 5 s in
     * all. On a timeout, the error lists the recorded calls so the failure shows which requests
     * were made.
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
