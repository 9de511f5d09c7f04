package com.dornerio.tbapp.transactions

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.orderSummary.OrderSummaryActivity
import com.dornerio.tbapp.repo.repositories.OrderSummaryRepo
import com.dornerio.tbapp.start.StartScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// Job: an order's summary (OrderSummaryActivity, opened from the orders list with the order's
// "transId") shows the order id, the total and what was received after coupons (and no shipment
// for an order that is not a book); when the order cannot be loaded it shows the error with a
// retry.
// Rules: the amount received takes off the EMI coupon only for EMI orders, a coupon only when it
// has a code, and never goes below 0.
@RunWith(RobolectricTestRunner::class)
class OrderSummaryTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun orderSummaryShowsTheOrderAndTheAmountReceivedAfterTheCoupon() {
        server.answer(ORDER, order(cost = 1000.0, coupon = coupon(200.0, "SAVE200"), emiCoupon = coupon(100.0, "EMI100")))
            .install()
        val screen = openSummary("TXN1")
        val list = screen.findViewById<RecyclerView>(R.id.order_summary_rv)!!
        waitFor { list.adapter!!.itemCount > 0 }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = StartScreen.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("TXN1", "₹ 1180.0", "Payment of ₹800.0 received")))
        // The status says so and the total stands under its label.
        assertTrue(texts.toString(), "Payment successful" in texts)
        assertEquals("Total price", texts[texts.indexOf("₹ 1180.0") - 1])
        assertTrue(server.calls.single(), server.calls.single().contains("txn_id=TXN1"))
        // A pass is not shipped: no shipment line and no tracking button.
        assertFalse(screen.findViewById<View>(R.id.trackYourOrderBtn).isShown)
        assertFalse(screen.findViewById<View>(R.id.shipmentIdText).isShown)
    }

    @Test
    fun orderSummaryShowsTheErrorAndRetriesWhenTheOrderCannotLoad() {
        server.install()
        val screen = openSummary("TXN1")
        val error = screen.findViewById<View>(R.id.order_summary_error_container)!!
        waitFor { error.visibility == View.VISIBLE }
        assertEquals("Server did not respond", ShadowToast.getTextOfLatestToast())

        server.answer(ORDER, order(cost = 500.0, status = "failure"))
        // The retry tap is debounced against the time since boot, which starts near 0 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.order_summary_retry_tv)!!.performClick()
        waitFor { error.visibility == View.GONE && screen.findViewById<RecyclerView>(R.id.order_summary_rv)!!.adapter!!.itemCount > 0 }
        assertEquals(2, server.calls.size)
        // A failed order says so, its icon beside the words rather than drawn over them.
        shadowOf(Looper.getMainLooper()).idle()
        StartScreen.screenshot(screen.window.decorView)
        val status = screen.findViewById<View>(R.id.status)!!
        assertTrue(StartScreen.texts(status.rootView).toString(), "Payment failed" in StartScreen.texts(status.rootView))
        val icon = IntArray(2).also { screen.findViewById<View>(R.id.statusImg)!!.getLocationInWindow(it) }[0] + screen.findViewById<View>(R.id.statusImg)!!.width
        val words = IntArray(2).also { status.getLocationInWindow(it) }[0]
        assertTrue("icon ends at $icon, words start at $words", icon <= words)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anEmiOrdersViewOrderDetailsTouchedShowsItsInstalmentsAndSeeLessHidesThem() {
        server.answer(ORDER, order(cost = 1000.0, installments = "[1]")
            .replace("\"distributions\":[]", "\"distributions\":[{\"title\":\"Pass Pro\",\"amount\":1000.0}]")
            .replace("\"status\"", "\"emiId\":\"E1\",\"status\""))
            .answer("/api/v1/emi/E1", """{"success":true,"data":{"_id":"E1","payments":[{"_id":"p1","amountToPay":500,"status":"paid",
                "dueOn":"2024-03-05T10:00:00Z","installmentNumber":1},{"_id":"p2","amountToPay":500,"status":"unpaid","dueOn":"2024-04-05T10:00:00Z","installmentNumber":2}],
                "nextDue":"2024-04-05T10:00:00Z"}}""")
            .install()
        val screen = openSummary("TXN1")
        val list = screen.findViewById<RecyclerView>(R.id.order_summary_rv)!!
        waitFor { list.adapter!!.itemCount > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        // The paid instalment's date and the next due one's read on their labels: many of a label's pixels
        // stand out from its colour.
        val shot = StartScreen.screenshot(screen.window.decorView)
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        for (text in listOf("Paid on 05/03/2024", "Due on 05/04/2024")) {
            val label = roots(list).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .single { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.boundsInWindow
            val pixels = (label.top.toInt() + 2 until label.bottom.toInt() - 2).flatMap { y -> (label.left.toInt() + 2 until label.right.toInt() - 2).map { x -> shot.getPixel(x, y) } }
            val back = pixels.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
            val letters = pixels.count { p -> listOf(16, 8, 0).sumOf { Math.abs((p shr it and 0xff) - (back shr it and 0xff)) } > 150 }
            assertTrue("$text: pixels standing out from the label's ${Integer.toHexString(back)}: $letters of ${pixels.size}", letters > 100)
        }
        // Folded, an EMI order shows the link and not what was bought.
        assertTrue(StartScreen.texts(list).toString(), "View order details" in StartScreen.texts(list))
        assertFalse(StartScreen.texts(list).toString(), "Pass Pro" in StartScreen.texts(list))

        touch(list, "View order details")
        val texts = StartScreen.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("See less", "Pass Pro", "1 instalments")))
        touch(list, "See less")
        assertTrue(StartScreen.texts(list).toString(), "View order details" in StartScreen.texts(list))
        assertFalse(StartScreen.texts(list).toString(), "Pass Pro" in StartScreen.texts(list))
    }

    /** A touch at the centre of the shown text, given to its row as the finger's events. */
    private fun touch(list: RecyclerView, text: String) {
        // The toggle's tap is debounced against the time since boot, which starts near 0 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = ArrayList<View>().also { list.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }
        val row = list.findContainingItemView(view)!!
        val at = IntArray(2).also { view.getLocationInWindow(it) }.zip(IntArray(2).also { row.getLocationInWindow(it) }) { a, b -> a - b }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun amountReceivedTakesOffOnlyCouponsThatApplyAndNeverGoesBelowZero() {
        server.install()
        fun received(json: String): Double {
            server.answer(ORDER, json)
            return runBlocking { (OrderSummaryRepo().getOrderDetail("T").first() as OrderDetails).finalCost }
        }
        // An EMI order takes off its EMI coupon and its coupon.
        assertEquals(700.0, received(order(1000.0, coupon(200.0, "SAVE"), coupon(100.0, "EMI"), installments = "[1,2]")), 0.0)
        // A coupon without a code is not taken off.
        assertEquals(1000.0, received(order(1000.0, coupon(200.0, ""))), 0.0)
        // Coupons worth more than the order leave 0.
        assertEquals(0.0, received(order(300.0, coupon(450.0, "BIG"))), 0.0)
    }

    private fun openSummary(transId: String): Activity {
        // As the orders list opens it (TransactionViewHolder).
        val intent = Intent(Robolectric.buildActivity(Activity::class.java).get(), OrderSummaryActivity::class.java)
            .putExtra("transId", transId)
        return Robolectric.buildActivity(OrderSummaryActivity::class.java, intent).setup().get()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun coupon(amount: Double, code: String) = """{"amount":$amount,"couponCode":"$code"}"""

    private fun order(cost: Double, coupon: String? = null, emiCoupon: String? = null, installments: String? = null, status: String = "success") =
        """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"_id":"o1","txn_id":"TXN1","status":"$status",
        "cost":$cost,"sid":"s1","createdOn":"2024-03-05T10:00:00Z","gstData":{"total":${cost * 1.18},"distributions":[]},
        "bundles":[{"name":"Pass Pro","type":"globalPass"}]
        ${coupon?.let { ""","coupons":$it""" }.orEmpty()}
        ${emiCoupon?.let { ""","emiCoupons":$it""" }.orEmpty()}
        ${installments?.let { ""","emiInstallments":$it""" }.orEmpty()}}}"""

    private companion object {
        const val ORDER = "/api/v2/payment/log"
    }
}
