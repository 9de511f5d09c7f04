package com.dornerio.tbapp.emi

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.Instalment.StatusType
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.select.emistandalone.data.model.CouponInfo
import com.dornerio.tbapp.select.emistandalone.data.model.HideShowListModel
import com.dornerio.tbapp.select.emistandalone.presentation.EmiDeeplinkActivity
import com.dornerio.tbapp.start.StartScreen
import emi.repository.EmiRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Job: the EMI link (EmiDeeplinkActivity.start with a course id, plan id and coupon) shows the
// course's EMI plan: the amount due now, the full plan price, the discount and the interval.
// Rules (EmiRepositoryImpl): a coupon prices the plan from the coupon's plan (payable, savings,
// discount); without one the course's own plan sets the price; a running plan is not re-priced by
// a coupon; a running plan's amount due is its overdue instalments, else those due within 5 days,
// else the next one; a course with no plan at all shows the error.
@RunWith(RobolectricTestRunner::class)
class EmiPlanTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun emiLinkShowsTheCouponPricedPlanWithItsDiscount() {
        server.answer(PENDING, pending()).answer(COURSE, course()).answer(COUPON, coupon()).install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EmiDeeplinkActivity.start(host, "C1", "E1", "SAVE25")
        val screen = Robolectric.buildActivity(EmiDeeplinkActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        waitFor { StartScreen.texts(screen.window.decorView).contains("₹ 3150") }

        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("₹ 3150", "₹ 12600", "25 off", "EMI Month", "Pay now")))
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith(COUPON) && "coupon=SAVE25" in it })
    }

    @Test
    fun couponPricesThePlanOnlyWhenNoPlanIsRunning() {
        server.answer(PENDING, pending()).answer(COURSE, course()).answer(COUPON, coupon()).install()
        val withCoupon = runBlocking { repository().getFirstEmiPlans("C1", "E1", "SAVE25") }
        assertEquals(12600, withCoupon.totalAmount)
        assertEquals(9450, withCoupon.payableAmount)
        assertEquals(25, withCoupon.discountPercent)
        assertEquals(3150.0, withCoupon.dueAmount, 0.0)
        val row = withCoupon.models.filterIsInstance<CouponInfo>().single()
        assertEquals(listOf(9450, 3150), listOf(row.getCost(), row.getSavings()))
        assertEquals(9000, withCoupon.courseResponse!!.data.product.cost)
        assertEquals(12000, withCoupon.courseResponse!!.priceWithoutCoupon)

        // Without a coupon the course's own plan sets the price, with no discount.
        val plain = runBlocking { repository().getStudentEmi("C1") }
        assertEquals(listOf(12600, 0, 0), listOf(plain.totalAmount, plain.payableAmount, plain.discountPercent))
        assertEquals(4200.0, plain.dueAmount, 0.0)
        assertEquals(3, plain.instalmentCount)
        assertEquals(12600, plain.courseResponse!!.data.product.cost)

        // A plan already running for the course is not re-priced: the coupon is not even asked for.
        server.calls.clear()
        server.answer(PENDING, pending(plan(instalment(-10, 3000.0), instalment(20, 3000.0))))
        val running = runBlocking { repository().getFirstEmiPlans("C1", "E1", "SAVE25") }
        assertFalse(running.isPayInFullCase)
        assertFalse(server.calls.toString(), server.calls.any { it.startsWith(COUPON) })
    }

    @Test
    fun runningPlanAmountDueIsOverdueElseDueSoonElseTheNextInstalment() {
        server.answer(COURSE, course()).install()
        fun due(vararg instalments: String) = runBlocking {
            server.answer(PENDING, pending(plan(*instalments)))
            repository().getStudentEmi("C1")
        }

        val overdue = due(instalment(-40, 3000.0, "paid"), instalment(-10, 2000.0), instalment(-5, 1500.0),
            instalment(3, 1000.0), instalment(20, 1000.0))
        assertEquals(3500.0, overdue.dueAmount, 0.0)
        val all = overdue.models.filterIsInstance<HideShowListModel>().single()
        // Right after overdue rows, a row due within 5 days is shown with its date, not as due.
        assertEquals(listOf(StatusType.Paid, StatusType.Overdue, StatusType.Overdue, StatusType.DueOn, StatusType.DueOn),
            all.allInstalments.map { it.statusType })
        // Collapsed, the list shows only the overdue rows.
        assertEquals(listOf(2000.0, 1500.0), all.collapsedInstalments.map { it.amountToPay })

        val dueSoon = due(instalment(-40, 3000.0, "paid"), instalment(3, 1000.0), instalment(4, 500.0), instalment(20, 1000.0))
        assertEquals(1500.0, dueSoon.dueAmount, 0.0)
        val shown = (dueSoon.models.first { it is GenericModel<*> } as GenericModel<*>).mutableList!!.map { it as Instalment }
        assertEquals(listOf(StatusType.Paid, StatusType.Due, StatusType.Due, StatusType.DueOn), shown.map { it.statusType })

        val upcoming = due(instalment(-40, 3000.0, "paid"), instalment(20, 1200.0), instalment(50, 1300.0))
        assertEquals(1200.0, upcoming.dueAmount, 0.0)
    }

    @Test
    fun emiPageShowsTheErrorWhenTheCourseHasNoPlan() {
        server.answer(PENDING, pending()).answer(COURSE, course(emis = "[]")).install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EmiDeeplinkActivity.start(host, "C1", null, null)
        val screen = Robolectric.buildActivity(EmiDeeplinkActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        val error = screen.findViewById<View>(R.id.errorState)!!
        waitFor { server.calls.size == 2 && error.visibility == View.VISIBLE }
        val texts = StartScreen.texts(screen.window.decorView)
        assertFalse(texts.toString(), texts.any { it.startsWith("₹") })
    }

    private fun repository() = EmiRepositoryImpl(RuntimeEnvironment.getApplication().resources)

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun emi(id: String, total: Int, payment: Int) =
        """{"_id":"$id","frequency":30,"totalAmount":$total,"mode":"enach","payments":[
        {"amount":$payment,"daysOffSet":0},{"amount":$payment,"daysOffSet":30},{"amount":$payment,"daysOffSet":60}]}"""

    private fun course(emis: String = "[${emi("E1", 12600, 4200)}]") =
        """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"product":{"id":"C1","titles":"Bank exam course",
        "cost":12000,"oldCost":15000,"type":"Class","emis":$emis}}}"""

    private fun coupon() =
        """{"success":true,"data":{"coupon":{"code":"SAVE25","couponDesc":"25% off"},
        "products":[{"_id":"C1","cost":9000,"oldCost":12000,"emis":[${emi("E1", 9450, 3150)}]}]}}"""

    private fun pending(vararg plans: String) = """{"success":true,"data":[${plans.joinToString(",")}]}"""

    private fun plan(vararg instalments: String) =
        """{"_id":"P1","status":"active","interval":"month","totalAmountToPay":9000,"emiPlanId":"E1",
        "instalmentPayments":[${instalments.joinToString(",")}]}"""

    /** An instalment due [days] from now (half a day later, so whole days count as the app counts them). */
    private fun instalment(days: Int, amount: Double, status: String = "pending"): String {
        val due = Date(System.currentTimeMillis() + days * DAY + DAY / 2)
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
        return """{"status":"$status","dueOn":"${format.format(due)}","amount":$amount,"amountToPay":$amount}"""
    }

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
        const val PENDING = "/api/v1/student/emis"
        const val COURSE = "/api/v2_1/products/C1"
        const val COUPON = "/api/v2.1/students/coupon"
    }
}
