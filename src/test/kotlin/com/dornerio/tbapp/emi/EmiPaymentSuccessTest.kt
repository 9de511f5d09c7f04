/*
 * Checks the EMI payment success screen under Robolectric. A host starts the screen with
 * instalment 1 of goal G1, the recorded intent builds it, and a stubbed partial-emis answer
 * supplies one plan. waitFor idles the main looper until the paid-amount label appears, and then
 * the screen's texts are read once.
 */
package com.dornerio.tbapp.emi

import android.app.Activity
import android.os.Looper
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.postSuccessEmiPayment.PostSuccessEmiPaymentBundle
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.payment_module.postSuccessEmiPayment.PostSuccessfulEmiPaymentActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Job: after an EMI instalment is paid, the course and goal pages open the EMI payment success
// screen (PostSuccessfulEmiPaymentActivity.start with the instalment number and the goal): it loads
// the goal's EMI plan and shows the amount paid and the next instalment with its amount.
@RunWith(RobolectricTestRunner::class)
class EmiPaymentSuccessTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun emiPaymentSuccessShowsTheAmountPaidAndTheNextInstalment() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        // Only partial-emis is answered, and it is the single call the test expects.
        server.answer("/api/v1/student/partial-emis", EMIS).install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Instalment number 1 is the paid 3000 payment in EMIS. The next one, number 2, is the
        // pending 2500.
        PostSuccessfulEmiPaymentActivity.start(host, PostSuccessEmiPaymentBundle(1, "G1", "Bank Exams", null, null))
        val screen = Robolectric.buildActivity(PostSuccessfulEmiPaymentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The test treats "Amount Paid" as the sign that the plan has loaded, so the texts read
        // after it hold the amounts.
        waitFor { "Amount Paid" in StartScreen.texts(screen.window.decorView) }

        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Payment Successful!", "₹3000", "Your Next Instalment", "₹2500")))
        // single requires exactly one server call, and that call must carry the bundle's goal id.
        assertTrue(server.calls.toString(), server.calls.single().contains("goalId=G1"))
    }

    /**
     * Polls up to 250 rounds, each an idle of the main looper and a 20 ms sleep, then fails with
     * the recorded calls.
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
         * Payment 1 is paid in full and payment 2 is pending with a due date far ahead. totalCost
         * is 5500, which is 3000 plus 2500.
         */
        const val EMIS = """{"success":true,"data":{"emis":[{"_id":"E1","emiPlanId":"EP1","totalCost":5500,"paidAmount":3000,
            "totalAmountToPay":5500,"productId":"C1","productName":"Bank Exams","productType":"goalSubs","goalId":"G1","status":"active",
            "createdOn":"2024-03-05T10:00:00Z","gracePeriod":3,"mode":"enach","payments":[
            {"_id":"p1","amount":3000,"amountToPay":3000,"paidAmount":3000,"minCost":0,"passDays":30,"transLogId":"t1","status":"paid","dueOn":"2024-03-05T10:00:00Z","installmentNumber":1},
            {"_id":"p2","amount":2500,"amountToPay":2500,"paidAmount":0,"minCost":0,"passDays":30,"transLogId":"","status":"pending","dueOn":"2030-04-05T10:00:00Z","installmentNumber":2}]}]}}"""
    }
}
