package com.dornerio.tbapp.passes

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.CourseExamListActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesFragment
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Job: the dashboard's last tab (Pass) opens the pass page (PassesFragment): its title, the passes
// on sale with their prices, and the buy button named after the recommended pass, whose tap starts
// the payment (the pass's order, then the provider's checkout); when the passes cannot be loaded it
// shows the error state with the server's message.
@RunWith(RobolectricTestRunner::class)
class PassTabTest {

    private val server = ServerAnswers()

    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    @After
    fun removeServer() = server.remove()

    @Test
    fun passTabListsThePassesAndItsBuyButtonStartsThePayment() {
        server.answer(PASS_PAGE, """{"success":true,"data":{}}""")
            .answer(PASS_DETAILS, """{"success":true,"data":{}}""")
            .answer(PASSES, PASS_LIST)
            .answer(STUDENT, """{"success":true,"data":{"_id":"student-1","mobileVerified":"9876543210"}}""")
            .answer(ORDER, """{"success":true,"data":{"transaction":"TX9","razorpayClientParams":
                {"key":"rzp_key","name":"Pass","description":"Pass Pro","amount":49900,"order_id":"order_1"}}}""")
            .install()
        val pass = openPassTab()
        val list = pass.requireView().findViewById<RecyclerView>(R.id.rvPasses)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        val texts = StartScreen.texts(pass.requireActivity().window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Explore all Passes", "Buy Pass Pro")))
        // The window draws the passes in turn, each with its price (and the price it replaces).
        val passes = listOf("Pass Pro", "₹499", "₹999", "Pass Lite", "₹199")
        assertEquals(texts.toString(), passes, texts.filter { it in passes })

        // A moment later (the payment ignores a tap in its first half second) the user taps Buy:
        // the recommended pass is ordered and the provider's checkout opens.
        Thread.sleep(600)
        pass.requireView().findViewById<View>(R.id.ixmeVexBtn)!!.performClick()
        val dashboard = shadowOf(pass.requireActivity())
        var checkout: String? = null
        waitFor { dashboard.nextStartedActivityForResult?.also { checkout = it.intent.component!!.className } != null }
        assertEquals("com.razorpay.CheckoutActivity", checkout)
        assertTrue(server.calls.toString(), server.calls.single { it.startsWith(ORDER) }.contains("products=P1"))
    }

    @Test
    fun passTabShowsTheErrorStateWhenThePassesCannotLoad() {
        server.install()
        val pass = openPassTab()
        val error = pass.requireView().findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)!!
        waitFor { error.visibility == View.VISIBLE }
        assertEquals("Server did not respond", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, pass.requireView().findViewById<View>(R.id.rvPasses)!!.visibility)
    }

    // Leaving the Pass tab for the Courses tab takes the pass page's title off the toolbar.
    @Test
    fun theCoursesTabOpenedFromThePassTabDoesNotKeepThePassTitle() {
        server.install()
        val dashboard = openPassTab().requireActivity()
        waitFor { "Explore all Passes" in StartScreen.texts(dashboard.window.decorView) }
        dashboard.findViewById<View>(R.id.nav_courses)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartScreen.texts(dashboard.window.decorView)
        assertTrue(texts.toString(), "Exam Prep" in texts && "Explore all Passes" !in texts)
    }

    // An exam group the passes cover, touched on the pass page, opens that group's exams.
    @Test
    fun aCoveredExamGroupTouchedOpensItsExams() {
        server.answer(PASS_PAGE, """{"success":true,"data":{"examCountInfo":"600+ exams covered"}}""")
            .answer(PASS_DETAILS, """{"success":true,"data":{}}""")
            .answer(PASSES, PASS_LIST)
            .answer("/api/v1/target-family-details", """{"success":true,"data":{"superGroup":[
                {"_id":"sg-ssc","properties":{"title":"SSC Exams"},"targetsCount":42}]}}""")
            .install()
        val pass = openPassTab()
        val decor = pass.requireActivity().window.decorView
        val list = pass.requireView().findViewById<RecyclerView>(R.id.rvPasses)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The user scrolls down to the exams covered and touches the group's name on its row.
        waitFor { list.scrollBy(0, 100); "SSC Exams" in StartScreen.texts(decor) }
        val name = ArrayList<View>().also { decor.findViewsWithText(it, "SSC Exams", View.FIND_VIEWS_WITH_TEXT) }.single()
        val row = list.findContainingItemView(name)!!
        val at = IntArray(2).also { name.getLocationInWindow(it) }.zip(IntArray(2).also { row.getLocationInWindow(it) }) { a, b -> a - b }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + name.width / 2f, at[1] + name.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(pass.requireActivity()).nextStartedActivityForResult?.intent
        assertEquals(CourseExamListActivity::class.java.name, next?.component?.className)
        assertEquals("sg-ssc", next!!.getStringExtra("TargetId"))
    }

    private fun openPassTab(): PassesFragment {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.reset()
        dashboard.findViewById<BottomNavigationView>(R.id.dashboard_bottom_nav)!!.selectedItemId = R.id.nav_pass
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_container) as PassesFragment
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; calls: ${server.calls}")
    }

    companion object {
        const val PASS_PAGE = "/api/v1/pass-screen"
        const val PASS_DETAILS = "/api/v2/students/me/pass-details"
        const val PASSES = "/api/v2/products/tbpasses"
        const val STUDENT = "/api/v2/students/me"
        const val ORDER = "/api/v2/payment/log"
        /** Two passes on sale; validity is in nanoseconds (a year, 90 days). */
        const val PASS_LIST = """{"success":true,"data":{"activePassStudents":[],"tbPasses":[
            {"_id":"P1","titles":"Pass Pro","cost":499,"oldCost":999,"type":"globalPass","validity":31536000000000000,"isRecommended":true},
            {"_id":"P2","titles":"Pass Lite","cost":199,"oldCost":299,"type":"globalPass","validity":7776000000000000}]}}"""
    }
}
