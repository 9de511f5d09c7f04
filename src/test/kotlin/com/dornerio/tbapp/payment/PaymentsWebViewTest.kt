package com.dornerio.tbapp.payment

// Job: the payments web page (PaymentsWebViewActivity, opened for a result by the payment page for
// pay-in-3 and BNPL with its bundle) loads the checkout address under its title; the checkout's
// answer through the page's PaymentBridge ends the page with that answer for the payment page.
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.allPayments.activity.PaymentsWebViewActivity
import com.dornerio.tbapp.models.payment.paymentsWebView.PaymentsWebViewBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentsWebViewTest {

    @Test
    fun checkoutPageLoadsAndEndsWithTheCheckoutsAnswer() {
        val bundle = PaymentsWebViewBundle("https://pay.example/pay-in-3?order=o1", "Pay in 3", hashMapOf())
        val intent = Intent(ApplicationProvider.getApplicationContext(), PaymentsWebViewActivity::class.java)
            .putExtras(bundle.getParamsAsBundle()).putExtra("requestCode", 1001)
        val page = Robolectric.buildActivity(PaymentsWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = page.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://pay.example/pay-in-3?order=o1", shadowOf(web).lastLoadedUrl)
        assertEquals("Pay in 3", page.title)

        val bridge = shadowOf(web).getJavascriptInterface("PaymentBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"success":true,"error_code":"","transaction_id":"t1","order_id":"o1"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val result = shadowOf(page).resultIntent
        assertEquals(1001, result.getIntExtra("requestCode", 0))
        assertTrue(result.extras!!.get("paymentJsBridgeResponse").toString().contains("t1"))
    }
}
