package com.dornerio.tbapp.allPayments.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.PaymentBridgeResponse
import com.dornerio.tbapp.models.payment.paymentsWebView.PaymentsWebViewBundle
import com.google.gson.Gson

/**
 * Hosts a payment partner's web checkout (pay-in-3, BNPL) opened by AllPaymentsActivity. The page
 * reports its outcome through the "PaymentBridge" JavaScript interface as a PaymentBridgeResponse
 * JSON; the activity then returns it (with the request code) as "paymentJsBridgeResponse". Leaving
 * the page without an answer returns RESULT_CANCELED.
 */
class PaymentsWebViewActivity : BaseActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(PaymentsWebViewBundle.PAGE_TITLE).orEmpty()
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            addJavascriptInterface(PaymentBridge(), "PaymentBridge")
        }
        setContentView(webView)
        val url = intent.getStringExtra(PaymentsWebViewBundle.WEB_URL)
        if (url.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            webView.loadUrl(url)
        }
    }

    private inner class PaymentBridge {
        /** Called by the checkout page with the payment outcome as JSON. */
        @JavascriptInterface
        fun postMessage(json: String?) {
            val response = try {
                Gson().fromJson(json, PaymentBridgeResponse::class.java)
            } catch (e: Exception) {
                null
            }
            runOnUiThread { finishWith(response) }
        }
    }

    private fun finishWith(response: PaymentBridgeResponse?) {
        val data = Intent().apply {
            putExtra("requestCode", callingRequestCode())
            if (response != null) putExtra("paymentJsBridgeResponse", response)
        }
        setResult(if (response != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        finish()
    }

    /** 1001 for pay-in-3 and 1002 for BNPL, as AllPaymentsActivity started it; 0 when unknown. */
    private fun callingRequestCode(): Int = intent.getIntExtra("requestCode", 0)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
