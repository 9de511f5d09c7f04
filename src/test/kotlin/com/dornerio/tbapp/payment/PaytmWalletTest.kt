/*
 * Runs a pass purchase far enough to get an order. It then has the payment screen receive the
 * checkout's external-wallet choice and checks the wallet screen started for a result. That
 * screen's extras must carry the pass title, the pass cost and the contact number taken from the
 * provider's PaymentData. The wallet screen is built from that intent and finishes at once with
 * RESULT_CANCELED and a toast. Its result is fed back to the pass page, after which the student
 * still holds no pass.
 */
package com.dornerio.tbapp.payment

import android.app.Activity
import android.os.Looper
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.payment.paytm.PaytmPaymentActivity
import com.razorpay.PaymentData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Job: choosing the Paytm wallet in the checkout of a pass (the provider's onExternalWalletSelected
// on the payment screen) opens the Paytm payment screen for the order's product and price; the
// wallet is not available here, so it answers not paid and nothing is granted.
@RunWith(RobolectricTestRunner::class)
class PaytmWalletTest {

    /**
     * A fresh fake server per test instance; removeServer takes it down after the test.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun paytmWalletOpensForTheOrderAndEndsUnpaid() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        // The student answer gives a verified mobile and the order answer a transaction with
        // client params; the order must exist before a wallet can be chosen, which is why the test
        // waits for paymentResponse.
        server.answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9876543210"}}""")
            .answer("/api/v2/payment/log", """{"success":true,"data":{"transaction":"TX9","razorpayClientParams":
                {"key":"rzp_key","name":"Pass","description":"Pass Pro","amount":49900,"order_id":"order_1"}}}""")
            .install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PassesActivity.start(host)
        val page = Robolectric.buildActivity(PassesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The payment screen drops a start within 500 ms (wall clock) of its creation.
        Thread.sleep(maxOf(0L, page.clickTime + 501 - System.currentTimeMillis()))
        page.startPayment(TBPass().apply { _id = "P1"; title = "Pass Pro"; cost = 499; oldCost = 999; type = "globalPass" })
        // paymentResponse turns non-null once the order answer has been handled.
        waitFor { page.paymentResponse != null }
        // Drops the checkout the order opened, so the next activity started for a result is the
        // wallet screen.
        shadowOf(page).clearNextStartedActivities()

        // PaymentData's setters are not public, so the contact is set by reflection; it must reach
        // the wallet intent as its mobile extra.
        page.onExternalWalletSelected("paytm", PaymentData().apply {
            PaymentData::class.java.getDeclaredMethod("setUserContact", String::class.java)
                .apply { isAccessible = true }.invoke(this, "9876543210")
        })
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(PaytmPaymentActivity::class.java.name, started.intent.component!!.className)
        // The three extras are compared as one list, so a failure prints all of them; the price is
        // read as an Int with a default of 0.
        assertEquals(listOf<Any?>("Pass Pro", 499, "9876543210"), listOf(
            started.intent.getStringExtra("productName"), started.intent.getIntExtra("productPrice", 0),
            started.intent.getStringExtra("mobile")))

        val wallet = Robolectric.buildActivity(PaytmPaymentActivity::class.java, started.intent).setup().get()
        // The wallet screen finishes during setup, so its result can be read without waiting.
        assertTrue(wallet.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wallet).resultCode)
        assertEquals("Paytm wallet payment is not available", ShadowToast.getTextOfLatestToast())
        // Hands the cancelled result back the way onActivityResult would get it, then idles the
        // looper so the page's handling runs before the pass flag is checked.
        shadowOf(page).receiveResult(started.intent, shadowOf(wallet).resultCode, shadowOf(wallet).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPrefs.isPassUser())
    }

    /**
     * Up to 250 rounds of idle, check and a 20 ms sleep, about 5 s, before failing with the
     * recorded calls.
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
