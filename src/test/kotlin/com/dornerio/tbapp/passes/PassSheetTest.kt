package com.dornerio.tbapp.passes

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassBottomSheet
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Jobs: the pass purchase sheet (TBPassBottomSheet, shown over a payment screen as the pass-expired
// dialog and the test promotion page show it) lists the passes and its "Proceed to Payment" starts
// the payment of the selected pass on the screen under it; a payment screen asked to show the
// passes (showTestPassesPopUp, as the course and test pages do) opens the combined pass sheet.
@RunWith(RobolectricTestRunner::class)
class PassSheetTest {

    private val server = ServerAnswers()

    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.answer(STUDENT, """{"success":true,"data":{"_id":"student-1","mobileVerified":"9876543210"}}""")
    }

    @After
    fun removeServer() = server.remove()

    @Test
    fun passSheetListsThePassesAndProceedsToPaymentForTheSelectedPass() {
        server.answer(PassTabTest.PASS_PAGE, """{"success":true,"data":{}}""").answer(PassTabTest.PASSES, PassTabTest.PASS_LIST)
            .install()
        val screen = openPassesActivity()
        val sheet = TBPassBottomSheet.newInstance(Bundle().apply {
            putParcelable(
                TBPassBottomSheet.KEY_BUNDLE,
                TBPassBottomSheetBundle("courseVideoPassExpired", "", false, "testPass", "", "")
            )
        })
        sheet.show(screen.supportFragmentManager, "TBPassBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rcPurchasePass)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val rows = rows(list).map { StartScreen.texts(it) }
        assertTrue(rows.toString(), rows[0].containsAll(listOf("Pass Pro", "₹499")))
        assertTrue(rows.toString(), rows[1].containsAll(listOf("Pass Lite", "₹199")))

        // The payment screen drops a start within 500 ms (wall clock) of its creation.
        Thread.sleep(maxOf(0L, screen.clickTime + 501 - System.currentTimeMillis()))
        sheet.requireView().findViewById<View>(R.id.continueToPay)!!.performClick()
        waitFor { server.calls.any { it.startsWith(ORDER) } }
        val order = server.calls.single { it.startsWith(ORDER) }
        assertTrue(order, "products=P1" in order)
        assertFalse(AppPrefs.isPassUser())
    }

    @Test
    fun aPaymentScreenAskedForThePassesOpensTheCombinedPassSheet() {
        server.install()
        val screen = openPassesActivity()
        screen.showTestPassesPopUp(ShowTestPassesStartEvent("courseLandingPage", "Buy Pass", false, "testbookPass", "course", "C1"))
        waitFor { screen.supportFragmentManager.findFragmentByTag("tag") != null }
        assertEquals(CombinedPassBottomSheet::class.java, screen.supportFragmentManager.findFragmentByTag("tag")!!.javaClass)
    }

    private fun openPassesActivity(): PassesActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PassesActivity.start(host)
        return Robolectric.buildActivity(PassesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The rows the list shows; the sheet's stand-in layout leaves the list no height, so it is laid out here at screen size. */
    private fun rows(list: RecyclerView): List<View> {
        val metrics = list.resources.displayMetrics
        list.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels * 4, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, metrics.widthPixels, metrics.heightPixels * 4)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; calls: ${server.calls}")
    }

    private companion object {
        const val STUDENT = "/api/v2/students/me"
        const val ORDER = "/api/v2/payment/log"
    }
}
