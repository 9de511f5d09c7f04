/*
 * Shows a non-cancelable bottom sheet with two actions for the payment link flow. Retry replays
 * the shared AllPaymentsViewModel's last process, and the link action triggers the host activity's
 * back handling. The view model comes from the hosting AllPaymentsActivity's scope, so retry acts
 * on that activity's state.
 */
package com.dornerio.tbapp.allPayments.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.resource_module.R
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory
import app.binding.PaymentErrorBaseBinding

class PaymentLinkShareBottomSheet : BottomSheetDialogFragment() {
    lateinit var binding: PaymentErrorBaseBinding

    private val viewModel by lazy {
        // The cast requires the host activity to be AllPaymentsActivity, or the first click
        // throws.
        ViewModelProvider(requireActivity(), AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity))[AllPaymentsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AllPaymentSheetDialog)
        isCancelable = false
    }

    companion object {
        fun newInstance(): PaymentLinkShareBottomSheet {
            return PaymentLinkShareBottomSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.payment.R.layout.payment_link_share_bottom_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    private fun bindListeners() {
        binding.retryButton.setOnClickListener {
            viewModel.invokeLastProcess()
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss raises once
            // the activity's state has been saved.
            dismissAllowingStateLoss()
        }
        binding.linkActionButton.setOnClickListener {
            // There is no dismiss here, so what happens to the sheet depends on the activity's
            // back handling.
            activity?.onBackPressed()
        }
    }
}
