/*
 * Exercises the payment page end to end. A pass page calls openAllPaymentActivity, and the test
 * reads back the intent it started for a result and builds AllPaymentsActivity from it. The test
 * waits for the page to finish on its own, then hands its result code and intent back to the pass
 * page with receiveResult, as a device would on return. The payment_result extra on the returned
 * intent carries the reason string that the tests compare. The pass page's toast and
 * AppPrefs.isPassUser show how the opener reacted to that reason.
 */
package com.dornerio.tbapp.payment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.PaymentScreenBinding
import app.goal.state.AppPrefs
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.toPurchaseModel
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Job: the payment page (AllPaymentsActivity, opened for a result by a BasePaymentActivity's
// openAllPaymentActivity) signs the student in to the payment service; the service here is a
// stand-in that never takes a payment, so the page ends unpaid and the screen that opened it shows
// the failure without granting anything.
// Rules: the page's result tells the opener why it ended (student not signed in to the payment
// service, closed by the user), and only a failure shows the error.
@RunWith(RobolectricTestRunner::class)
class AllPaymentsTest {

    private val server = ServerAnswers()

    /**
     * Runs before each test, so the payment page finds a saved student with this id when it signs
     * in.
     */
    @Before
    fun signIn() = AppPrefs.saveStudent(Student().apply { _id = "student-1" })

    @After
    fun removeServer() = server.remove()

    @Test
    fun paymentPageWithTheStandInPaymentServiceEndsUnpaid() {
        // The auth answer succeeds and returns a customer id, yet the page still ends with the
        // init-failed reason, so that failure comes after the sign-in step.
        server.answer(AUTH, """{"success":true,"data":{"sid":"student-1","customer_id":"cust-1"}}""").install()
        val passPage = openPassPage()
        passPage.openAllPaymentActivity(pass().toPurchaseModel())
        // nextStartedActivityForResult yields both the intent and its request code; the next two
        // lines check them against the page class and BasePaymentActivity.PAYMENT_REQUEST_CODE.
        val launched = shadowOf(passPage).nextStartedActivityForResult
        assertEquals(AllPaymentsActivity::class.java.name, launched.intent.component!!.className)
        assertEquals(BasePaymentActivity.PAYMENT_REQUEST_CODE, launched.requestCode)

        val paymentPage = Robolectric.buildActivity(AllPaymentsActivity::class.java, launched.intent).setup().get()
        // The page ends by itself once its server work is done, so the test polls isFinishing
        // instead of driving it.
        waitFor { paymentPage.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(paymentPage).resultCode)
        assertEquals("payment_juspay_init_failed", result(paymentPage))

        // The finished page's code and intent go back to the opener unchanged, and the looper is
        // then idled so the toast posted while handling the result exists.
        shadowOf(passPage).receiveResult(launched.intent, shadowOf(paymentPage).resultCode, shadowOf(paymentPage).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("An unexpected error occurred", ShadowToast.getTextOfLatestToast())
        // The pass flag in AppPrefs stays false: the opener grants nothing for a failed payment.
        assertFalse(AppPrefs.isPassUser())
    }

    @Test
    fun paymentPageResultTellsWhyItEndedAndOnlyAFailureShowsTheError() {
        // success false on the auth endpoint makes the page end with the student-auth reason
        // instead of the init-failed one.
        server.answer(AUTH, """{"success":false}""").install()
        val passPage = openPassPage()
        passPage.openAllPaymentActivity(pass().toPurchaseModel())
        val launched = shadowOf(passPage).nextStartedActivityForResult
        val refused = Robolectric.buildActivity(AllPaymentsActivity::class.java, launched.intent).setup().get()
        waitFor { refused.isFinishing }
        assertEquals("payment_failed_result_student_auth", result(refused))

        // Clears earlier toasts first, so getTextOfLatestToast returns null when this result
        // raises no toast; that is what lets the user-closed case assert null.
        fun toastAfter(resultCode: Int, data: Intent?): String? {
            ShadowToast.reset()
            shadowOf(passPage).receiveResult(launched.intent, resultCode, data)
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("An unexpected error occurred", toastAfter(shadowOf(refused).resultCode, shadowOf(refused).resultIntent))
        // The user closing the page is not an error.
        assertNull(toastAfter(Activity.RESULT_CANCELED, Intent().putExtra("payment_result", "payment_canceled_by_user")))
        // A page that ends without saying why counts as failed.
        assertEquals("An unexpected error occurred", toastAfter(Activity.RESULT_OK, null))
        // Across three different results, none of them set the pass flag.
        assertFalse(AppPrefs.isPassUser())
    }

    @Test
    fun paymentScreensApplyCouponAndCouponAppliedLayoutsAreTheirOwnGroups() {
        // The activity only supplies a themed inflater; the layout is inflated detached, with no
        // parent and no attach.
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<PaymentScreenBinding>(page.layoutInflater, com.dornerio.tbapp.payment.R.layout.fragment_all_payment, null, false)
        // Each binding field is checked against the id of its own group, so the apply-coupon and
        // coupon-applied states stay separate views.
        assertEquals(com.dornerio.tbapp.payment.R.id.group_apply_coupon, binding.applyCouponLayout.id)
        assertEquals(com.dornerio.tbapp.payment.R.id.group_coupon_applied, binding.appliedCouponLayout.id)
    }

    /**
     * Opens PassesActivity as the app does and clears whatever it started during setup, so the
     * next started activity a test reads is the one the test itself caused.
     */
    private fun openPassPage(): PassesActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PassesActivity.start(host)
        return Robolectric.buildActivity(PassesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .also { shadowOf(it).clearNextStartedActivities() }
    }

    /**
     * cost sits below oldCost and costBeforeDiscount, so the purchase model built from this pass
     * carries a discounted price.
     */
    private fun pass() = TBPass().apply {
        _id = "P1"; title = "Pass Pro"; cost = 499; oldCost = 999; costBeforeDiscount = 999; type = "globalPass"
    }

    /**
     * Returns null when the page set no result intent or no payment_result extra.
     */
    private fun result(page: Activity) = shadowOf(page).resultIntent?.getStringExtra("payment_result")

    /**
     * Same polling as elsewhere: 250 rounds of idle, check and a 20 ms sleep, about 5 s, then a
     * failure that lists the server calls.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; calls: ${server.calls}")
    }

    private companion object {
        /**
         * The sign-in path of the payment page; both payment-page tests answer it before the page
         * is built.
         */
        const val AUTH = "/api/v1/students/juspay-auth"
    }
}
