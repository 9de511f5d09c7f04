package com.dornerio.tbapp.payment

import android.app.Activity
import android.os.Looper
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.ServerAnswers
import com.razorpay.PaymentData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Job: buying a pass from the pass page (PassesActivity, a BasePaymentActivity; the pass sheets call
// its startPayment) checks the student, creates the order for the pass on the server and opens the
// payment provider's checkout; nothing is granted on the way.
// Rules: an order the server refuses or cannot make opens no checkout; the provider's word that
// a payment succeeded counts only once the server verifies it, and the pass itself then comes from
// the server.
@RunWith(RobolectricTestRunner::class)
class PassPaymentTest {

    private val server = ServerAnswers()

    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.answer(STUDENT, """{"success":true,"data":{"_id":"student-1","mobileVerified":"9876543210"}}""")
    }

    @After
    fun removeServer() = server.remove()

    @Test
    fun buyingAPassCreatesItsOrderAndOpensTheCheckoutWithoutGrantingThePass() {
        server.answer(ORDER, ORDER_CREATED).install()
        val page = openPassPage()
        pay(page, pass())
        waitFor { page.paymentResponse != null }

        // The provider's checkout screen is opened for the order.
        val started = startedForResult(page)
        assertTrue(started.toString(), CHECKOUT in started)
        val order = server.calls.single { it.startsWith(ORDER) }
        assertTrue(order, "products=P1" in order)
        assertTrue(server.calls.indexOf(order) > server.calls.indexOfFirst { it.startsWith("$STUDENT?") })
        assertEquals("TX9", page.paymentResponse!!.transaction)
        assertFalse(AppPrefs.isPassUser())
    }

    @Test
    fun anOrderTheServerRefusesOrCannotMakeOpensNoCheckout() {
        server.answer(ORDER, """{"success":false,"message":"Not allowed"}""").install()
        val page = openPassPage()
        pay(page, pass())
        waitFor { server.calls.any { it.startsWith(ORDER) } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(page.paymentResponse)
        assertFalse(CHECKOUT in startedForResult(page))

        server.drop(ORDER)
        ShadowToast.reset()
        pay(page, pass())
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("An unexpected error occurred", ShadowToast.getTextOfLatestToast())
        assertNull(page.paymentResponse)
        assertFalse(AppPrefs.isPassUser())
    }

    @Test
    fun aPaymentCountsOnlyOnceTheServerVerifiesIt() {
        server.answer(ORDER, ORDER_CREATED).answer(VERIFY, """{"success":false}""").install()
        val page = openPassPage()
        pay(page, pass())
        waitFor { page.paymentResponse != null }

        // The provider reports success, the server does not confirm it: an error, and no pass asked for.
        var before = server.calls.size
        ShadowToast.reset()
        page.onPaymentSuccess("pay_1", paymentData())
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("An unexpected error occurred", ShadowToast.getTextOfLatestToast())
        val refused = server.calls.drop(before)
        assertTrue(refused.toString(), refused.single { it.startsWith(VERIFY) }.contains("razorpay_payment_id=pay_1"))
        assertFalse(refused.toString(), refused.any { it.startsWith(PASS_DETAILS) })
        assertFalse(AppPrefs.isPassUser())

        // Confirmed: the success is shown and the pass is then asked for from the server.
        server.answer(VERIFY, """{"success":true}""")
        before = server.calls.size
        ShadowToast.reset()
        page.onPaymentSuccess("pay_1", paymentData())
        waitFor { ShadowToast.getTextOfLatestToast() == "Transaction successfull" }
        waitFor { server.calls.drop(before).any { it.startsWith(PASS_DETAILS) } }
    }

    // Two pass pages are open; the earlier one closes while the later one's order is on its way:
    // the later page still gets its order and opens the checkout.
    @Test
    fun closingAnotherPaymentPageLeavesThisPagesOrderRunning() {
        server.answer(ORDER, ORDER_CREATED).hold(ORDER).install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PassesActivity.start(host)
        val earlier = Robolectric.buildActivity(PassesActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val page = openPassPage()
        pay(page, pass())
        waitFor { server.calls.any { it.startsWith(ORDER) } }

        earlier.pause().stop().destroy()
        server.release(ORDER)
        waitFor { page.paymentResponse != null }
        assertTrue(CHECKOUT in startedForResult(page))
        assertFalse(AppPrefs.isPassUser())
    }

    private fun openPassPage(): PassesActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PassesActivity.start(host)
        return Robolectric.buildActivity(PassesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .also { shadowOf(it).clearNextStartedActivities() }
    }

    /** startPayment drops a call made within 500 ms (wall clock) of the previous one or of the screen's creation. */
    private fun pay(page: PassesActivity, pass: TBPass) {
        Thread.sleep(maxOf(0L, page.clickTime + 501 - System.currentTimeMillis()))
        page.startPayment(pass)
    }

    private fun startedForResult(page: PassesActivity) =
        generateSequence { shadowOf(page).nextStartedActivityForResult }.map { it.intent.component!!.className }.toList()

    private fun pass() = TBPass().apply { _id = "P1"; title = "Pass Pro"; cost = 499; oldCost = 999; type = "globalPass" }

    /** What the provider hands back on success (its setters are not public). */
    private fun paymentData() = PaymentData().apply {
        for ((setter, value) in listOf("setPaymentId" to "pay_1", "setOrderId" to "order_1", "setSignature" to "sig_1")) {
            PaymentData::class.java.getDeclaredMethod(setter, String::class.java).apply { isAccessible = true }.invoke(this, value)
        }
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
        const val VERIFY = "/api/v2/payment/razorpay"
        const val PASS_DETAILS = "/api/v2/students/me/pass-details"
        const val CHECKOUT = "com.razorpay.CheckoutActivity"
        const val ORDER_CREATED = """{"success":true,"data":{"transaction":"TX9","razorpayClientParams":
            {"key":"rzp_key","name":"Pass","description":"Pass Pro","amount":49900,"order_id":"order_1"}}}"""
    }
}
