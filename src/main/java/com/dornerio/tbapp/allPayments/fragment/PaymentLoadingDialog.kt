/*
 * Shows a full-screen, non-cancelable loading overlay for payments. It switches between a spinner
 * and an icon-with-text state depending on which loading keys are active. create ties the dialog
 * to a Lifecycle, so the dialog dismisses itself on ON_DESTROY. Callers must use
 * showForLoadingTypes, because the plain show() throws; showForLoadingTypes displays the dialog
 * through super.show().
 */
package com.dornerio.tbapp.allPayments.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dornerio.tbapp.payment.R

class PaymentLoadingDialog(context: Context) : Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen),
    LifecycleObserver {
    companion object {
        /**
         * Use this instead of the constructor so that the lifecycle observer is registered.
         */
        fun create(context: Context, lifecycle: Lifecycle): PaymentLoadingDialog {
            val dialog = PaymentLoadingDialog(context)
            lifecycle.addObserver(dialog)
            return dialog
        }
    }
    private fun showProgressState() {
        findViewById<ImageView>(R.id.payment_loading_iv).visibility = View.GONE
        findViewById<ProgressBar>(R.id.payment_loading_pb).visibility = View.VISIBLE
        findViewById<TextView>(R.id.loading_description_tv).visibility = View.GONE
    }

    private fun showDescriptionState() {
        findViewById<ImageView>(R.id.payment_loading_iv).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.payment_loading_pb).visibility = View.GONE
        findViewById<TextView>(R.id.loading_description_tv).visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun showForLoadingTypes(list: ArrayList<String>) {
        if (!isShowing) super.show()
        when {
            list.contains("create_product_order_loading") ||
            list.contains("post_payment_status_loading") ||
            list.contains("juspay_initiate_loading") -> showDescriptionState()
            else -> showProgressState()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Keeps the dialog from staying open after its lifecycle owner is destroyed.
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Necessary to make layout fullscreen
        window?.let {
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            it.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // A transparent window background means only the layout's own background is drawn.
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Content is set here, so the state methods' findViewById calls work only after onCreate,
        // which super.show() runs first.
        setContentView(R.layout.payment_loading_dialog)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    // The plain show() is blocked; showForLoadingTypes picks which state to display.
    override fun show() {
        throw IllegalAccessError("Use fun show(list: ArrayList<String)>, for different types of UI.")
    }
}
