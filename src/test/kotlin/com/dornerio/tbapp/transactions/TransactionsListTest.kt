package com.dornerio.tbapp.transactions

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.transactions.AllTransactionsViewModel
import com.dornerio.tbapp.models.payment.transaction.TransactionWithEmi
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.orderSummary.OrderSummaryActivity
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.transactionsScreen.TransactionsListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Job: "My orders" (TransactionsListActivity.start) lists the user's orders with what was paid and
// their status, and a tap on an order opens its summary (OrderSummaryActivity with its "transId");
// with no orders it says there is nothing yet.
// Rules: the paid amount takes off the EMI coupon (EMI orders only) and the coupon, never below 0;
// the list pages on by the number of orders loaded and stops after an empty page.
@RunWith(RobolectricTestRunner::class)
class TransactionsListTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun myOrdersListsTheOrdersAndOpensTheTappedOrdersSummary() {
        server.answer(TRANSACTIONS, page(order("TXN1", "success", 500.0, coupon = 120.0, names = "\"Pass Pro\"")))
            .install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransactionsListActivity.start(host, "book")
        val screen = Robolectric.buildActivity(TransactionsListActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.transactionsRecyclerView)!!
        waitFor { list.adapter!!.itemCount == 1 }

        // The order is drawn in the window with what was paid and its status.
        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Pass Pro", "₹ 380.0", "Payment success")))
        val orders = server.calls.filter { it.startsWith(TRANSACTIONS) }
        assertTrue(orders.toString(), orders.first().contains("productType=book"))

        list.getChildAt(0).findViewById<View>(R.id.transactionLayout)!!.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(OrderSummaryActivity::class.java.name, next.component!!.className)
        assertEquals("TXN1", next.getStringExtra(OrderSummaryActivity.EXTRA_TRANS_ID))
    }

    @Test
    fun noOrdersShowsTheEmptyState() {
        server.answer(TRANSACTIONS, page()).install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransactionsListActivity.start(host, "")
        val screen = Robolectric.buildActivity(TransactionsListActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        val nothing = screen.getString(com.dornerio.tbapp.resource_module.R.string.nothing_here_text)
        waitFor { nothing in StartScreen.texts(screen.window.decorView) }
    }

    @Test
    fun paidAmountTakesOffTheCouponsButNeverGoesBelowZero() {
        server.answer(
            TRANSACTIONS,
            page(
                // EMI order: both the EMI coupon and the coupon come off (1000 - 100 - 200).
                order("E", "success", 1000.0, coupon = 200.0, emiCoupon = 100.0, installments = "[1]"),
                // Not an EMI order: its EMI coupon is ignored.
                order("N", "failure", 1000.0, emiCoupon = 100.0),
                // A coupon larger than the cost leaves 0.
                order("Z", "created", 300.0, coupon = 450.0),
            )
        ).install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransactionsListActivity.start(host, "")
        val screen = Robolectric.buildActivity(TransactionsListActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.transactionsRecyclerView)!!
        waitFor { list.adapter!!.itemCount == 3 }

        // The window shows the orders in turn, each with its amount and status; the last one once
        // the list is scrolled to it.
        val statuses = listOf("Payment success", "Payment failed", "Pending")
        fun shown() = StartScreen.texts(screen.window.decorView).filter { it.startsWith("₹") || it in statuses }
        assertEquals(listOf("₹ 700.0", "Payment success", "₹ 1000.0", "Payment failed"), shown().take(4))
        list.scrollToPosition(2)
        assertEquals(listOf("₹ 0.0", "Pending"), shown().takeLast(2))
    }

    @Test
    fun ordersPageOnByTheCountLoadedAndStopAfterAnEmptyPage() {
        server.answer(TRANSACTIONS, page(order("A", "success", 10.0), order("B", "success", 20.0))).install()
        val viewModel = AllTransactionsViewModel()
        viewModel.getAllTransactions("", "book")
        waitFor { viewModel.results.value is RequestResult.Success }
        assertEquals(2, (viewModel.results.value as RequestResult.Success).data.let { it as List<*> }.size)

        server.answer(TRANSACTIONS, page())
        viewModel.getAllTransactions("", "book")
        waitFor { server.calls.size == 2 && viewModel.results.value is RequestResult.Success }
        assertTrue(server.calls[1], server.calls[1].contains("skip=2"))
        // The repository keeps every order loaded so far, so the list still holds both.
        val all = (viewModel.results.value as RequestResult.Success).data as List<*>
        assertEquals(listOf("A", "B"), all.map { (it as TransactionWithEmi).transaction.txnId })

        viewModel.getAllTransactions("", "book")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, server.calls.size)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun page(vararg orders: String) = """{"success":true,"data":{"transactions":[${orders.joinToString(",")}]}}"""

    private fun order(
        txnId: String, status: String, cost: Double, coupon: Double? = null, emiCoupon: Double? = null,
        installments: String? = null, names: String = "\"Item\""
    ) = """{"_id":"id-$txnId","txn_id":"$txnId","status":"$status","cost":$cost,"sid":"s1",
        "createdOn":"2024-03-05T10:00:00Z","updatedOn":"2024-03-05T10:00:00Z","bundles":[{"name":$names}]
        ${coupon?.let { ""","coupons":{"amount":$it,"couponCode":"SAVE"}""" }.orEmpty()}
        ${emiCoupon?.let { ""","emiCoupons":{"amount":$it,"couponCode":"EMI"}""" }.orEmpty()}
        ${installments?.let { ""","emiInstallments":$it""" }.orEmpty()}}"""

    private companion object {
        const val TRANSACTIONS = "/api/v2/students/me/transactions"
    }
}
