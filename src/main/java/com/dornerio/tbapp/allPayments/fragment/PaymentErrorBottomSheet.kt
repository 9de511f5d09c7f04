/*
 * Shows a non-cancelable bottom sheet for one payment failure, chosen by the error-type string
 * passed to newInstance. onCreate reads that string from the arguments, and onViewCreated
 * configures the layout for it. Each branch decides which buttons show, sets the texts and icon,
 * and sets what the action buttons post to AllPaymentsViewModel. That view model is scoped to the
 * hosting AllPaymentsActivity, so the events posted here go to state the activity shares. Every
 * button handler also closes the sheet.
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
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.base.utils.click
import com.dornerio.tbapp.resource_module.R
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory
import app.binding.PaymentErrorBinding
import app.common.Event2

class PaymentErrorBottomSheet : BottomSheetDialogFragment() {
    lateinit var binding: PaymentErrorBinding
    /**
     * onCreate throws IllegalArgumentException when the arguments bundle exists but holds no
     * string under "payment_error_type".
     */
    private lateinit var paymentErrorType: String

    /**
     * Lazy, so the activity is looked up only on first use; the cast means the sheet works only
     * inside AllPaymentsActivity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity))[AllPaymentsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AllPaymentSheetDialog)
        arguments?.let {
            paymentErrorType = it.getString("payment_error_type")
                ?: throw IllegalArgumentException("Payment error type missing, either juspay error or coupon required")
        }
        isCancelable = false
    }

    companion object {
        fun newInstance(errorType: String): PaymentErrorBottomSheet {
            val paymentErrorBottomSheet = PaymentErrorBottomSheet()
            val bundle = Bundle()
            bundle.putString("payment_error_type", errorType)
            paymentErrorBottomSheet.arguments = bundle
            return paymentErrorBottomSheet
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.payment.R.layout.payment_error_bottom_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindErrorState()
    }

    private fun bindErrorState() {
        BaseUtilities.setUpBottomSheet(this)
        // Retry is wired for every type and replays the view model's last process; branches that
        // hide the button leave this handler unreachable.
        binding.paymentRetryBtn.click {
            viewModel.invokeLastProcess()
            dismiss()
        }

        // Strings other than these five leave the layout's default texts, icon and visibilities,
        // with only the retry handler set.
        when (paymentErrorType) {
            "payment_order_create_for_share_error" -> {
                binding.secondaryActionTv.visibility = View.GONE
                binding.paymentRetryBtn.visibility = View.VISIBLE
                binding.paymentErrorActionBtn.visibility = View.VISIBLE
                binding.errorIcon.setImageResource(R.drawable.ic_payment_error)
                binding.titleText.setText(R.string.transaction_failed)
                binding.subtitleText.setText(R.string.transaction_failed_subtitle)
                binding.paymentErrorActionBtn.text = getString(R.string.try_diff_method)
                binding.paymentErrorActionBtn.click {
                    dismiss()
                    viewModel.emiStateEvent.value = Event2(AllPaymentsViewModel.EmiState.EmiReady)
                }
            }

            "payment_juspay_error" -> {
                binding.secondaryActionTv.visibility = View.GONE
                binding.paymentRetryBtn.visibility = View.VISIBLE
                binding.paymentErrorActionBtn.visibility = View.VISIBLE
                binding.errorIcon.setImageResource(R.drawable.ic_payment_error)
                binding.titleText.setText(R.string.transaction_failed)
                binding.subtitleText.setText(R.string.transaction_failed_subtitle)
                binding.paymentErrorActionBtn.text = getString(R.string.try_diff_method)
                binding.paymentErrorActionBtn.click {
                    dismiss()
                    viewModel.emiStateEvent.value = Event2(AllPaymentsViewModel.EmiState.EmiReady)
                }
            }
            "payment_error_pay_in_three_error" -> {
                binding.paymentRetryBtn.visibility = View.GONE
                binding.paymentErrorActionBtn.text = getString(R.string.try_diff_method)
                binding.paymentErrorActionBtn.click {
                    dismiss()
                    viewModel.emiStateEvent.value = Event2(AllPaymentsViewModel.EmiState.EmiFailed)
                }
                binding.secondaryActionTv.visibility = View.GONE
                binding.subtitleText.setText(R.string.transaction_failed_subtitle_no_retry)
            }
            "payment_invalid_coupon_order_error" -> {
                binding.secondaryActionTv.visibility = View.VISIBLE
                binding.paymentRetryBtn.visibility = View.GONE
                binding.titleText.text = getString(R.string.coupon_alert)
                // Falls back to an empty code when no purchase model is loaded, so the {coupon}
                // placeholder is replaced with nothing.
                val couponCode = viewModel.toPurchaseModelLiveData.value?.couponCode
                    ?: ""
                binding.subtitleText.text =
                    getString(
                        R.string.other_payment_subtitle_with_coupon
                    ).replace("{coupon}", couponCode)
                binding.paymentErrorActionBtn.text = getString(R.string.continue_without_coupon)
                binding.paymentErrorActionBtn.click {
                    // Continuing without the coupon resets the error state to IdleEvent; the
                    // secondary action instead sets EMI state to EmiIdle so that different card
                    // details can be entered.
                    viewModel.errorState.value = AllPaymentsViewModel.PaymentEvent.IdleEvent
                    dismiss()
                }
                binding.secondaryActionTv.text = getString(R.string.enter_different_card_details)
                binding.secondaryActionTv.click {
                    viewModel.emiStateEvent.value = Event2(AllPaymentsViewModel.EmiState.EmiIdle)
                    dismiss()
                }
                binding.errorIcon.setImageResource(R.drawable.ic_coupon_error)
            }
            "payment_auth_time_out_error" -> {
                binding.paymentRetryBtn.visibility = View.GONE
                binding.secondaryActionTv.visibility = View.GONE
                binding.titleText.text = getString(R.string.time_out_title)
                binding.subtitleText.text = getString(R.string.time_out_subtitle)
                binding.paymentErrorActionBtn.visibility = View.VISIBLE
                binding.paymentErrorActionBtn.text = getString(R.string.start_over_again)
                binding.paymentErrorActionBtn.click {
                    (activity as? AllPaymentsActivity)?.finishStudentAuthTimeout()
                    dismiss()
                }
            }
        }
    }
}
