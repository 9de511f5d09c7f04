package com.dornerio.tbapp.transactions

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.tbmoney.TransactionReceiptActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Job: a payment's receipt (TransactionReceiptActivity.start with the transaction id, as the
// course page and the transaction link open it) loads that order and shows its id, what was
// bought and the total.
@RunWith(RobolectricTestRunner::class)
class TransactionReceiptTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun receiptShowsTheOrderOfTheTransaction() {
        server.answer("/api/v2/payment/log", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"_id":"o1",
            "txn_id":"TXN7","status":"success","cost":1000.0,"sid":"s1","createdOn":"2024-03-05T10:00:00Z",
            "gstData":{"total":1180.0,"distributions":[]},"bundles":[{"name":"Pass Pro","type":"globalPass"}]}}""").install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransactionReceiptActivity.start(host, "TXN7")
        val screen = Robolectric.buildActivity(TransactionReceiptActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { "TXN7" in StartScreen.texts(screen.window.decorView) }

        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Transaction receipt", "TXN7", "₹ 1180.0")))
        assertTrue(server.calls.toString(), server.calls.single().contains("txn_id=TXN7"))
        // The rows keep the order summary's margin from the window's edge, not drawn against it.
        val id = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "TXN7", View.FIND_VIEWS_WITH_TEXT) }.single()
        val left = IntArray(2).also { id.getLocationInWindow(it) }[0]
        assertTrue("TXN7 starts at $left px", left >= 16 * screen.resources.displayMetrics.density)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; calls: ${server.calls}")
    }
}
