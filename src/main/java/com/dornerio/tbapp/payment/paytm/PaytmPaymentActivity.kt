package com.dornerio.tbapp.payment.paytm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToastUtils

/**
 * Stand-in for the Paytm wallet payment screen (the Paytm SDK is not available here): it takes no
 * payment and answers "not paid" at once, returning RESULT_CANCELED with payment_result
 * "payment_canceled_by_user" to the screen that started it.
 */
class PaytmPaymentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToastUtils.showToast(this, "Paytm wallet payment is not available")
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("payment_result", "payment_canceled_by_user"))
        finish()
    }
}
