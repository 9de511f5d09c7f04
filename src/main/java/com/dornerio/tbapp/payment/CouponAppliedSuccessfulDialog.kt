/*
 * Shows a dimmed dialog anchored to the top of the screen that displays a rupee amount and closes
 * itself after three seconds. The init block sets up the window, onCreate inflates the layout and
 * fills in the amount, and onStart then stretches the window to full screen. Callers use
 * showDialog, which shows the dialog and starts the timed dismissal on the given lifecycle scope.
 */
package com.dornerio.tbapp.payment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager.LayoutParams
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Coupon applied successful dialog
 */
class CouponAppliedSuccessfulDialog(
    context: Context,
    private val amount: Int
) : Dialog(context) {

    private val dialog: Dialog = this

    init {
        // This must run before setContentView, so it sits in init, which finishes before onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.attributes = window!!.attributes.apply {
            gravity = Gravity.TOP
            // Assigning flags replaces all existing window flags instead of adding dim-behind to
            // them.
            flags = LayoutParams.FLAG_DIM_BEHIND
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.WRAP_CONTENT
            windowAnimations = com.dornerio.tbapp.resource_module.R.style.ScaleTopToBottomTransition
        }
    }

    private fun bindAmountText() {
        // The layout must already be set, or the view lookup fails; the "{amount}" placeholder
        // becomes the plain integer, for example 150 gives "150".
        findViewById<TextView>(R.id.discounted_value_tv).text =
            context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace)
                .replace("{amount}", amount.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_applied_successful_dialog)

        bindAmountText()
    }

    override fun onStart() {
        super.onStart()
        // This runs after init and replaces the WRAP_CONTENT height with full-screen size.
        dialog.window?.setLayout(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        fun showDialog(
            context: Context,
            amount: Int,
            lifecycleScope: LifecycleCoroutineScope
        ) {
            CouponAppliedSuccessfulDialog(context, amount).let {
                if (!it.isShowing) {
                    it.setCancelable(true)
                    it.setCanceledOnTouchOutside(true)
                    it.show()
                    // If the lifecycle ends within 3000 ms, this coroutine is cancelled and the
                    // auto-dismiss never happens.
                    lifecycleScope.launch {
                        delay(3000L)
                        with(Dispatchers.Main) {
                            // Skips dismissal when the user has already closed the dialog by
                            // tapping outside it or pressing back.
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }
}
