/*
 * Shows a bottom sheet for retrying an EMI payment. It reads product, cost and Emi plan from its
 * arguments and renders them through PaymentEmiBackPressBottomSheet. Arguments are read in
 * setupContent, which must run before Content reads emiData. Each button callback posts an
 * analytics event built from the current purchase model of the activity-scoped
 * AllPaymentsViewModel. Depending on the button and on isFullPayment, it may then mark the coupon
 * applied or finish the activity, and it dismisses the sheet.
 */
package com.dornerio.tbapp.valbeMexEMI.bottomSheetsAndDialogs

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory
import app.analytics2.ZalteTiaBackPopupClickedEventAttributes
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.paymentRetryWithEmi.PaymentRetryWithEmiBundle
import com.dornerio.ui_kit.base.BaseComposeBottomSheetDialogFragment
import emi.mandate.sheets.PaymentEmiBackPressBottomSheet

class TbPaymentRetryWithEmiBottomSheet : BaseComposeBottomSheetDialogFragment() {

    companion object {
        fun newInstance(paymentRetryWithEmiBundle: PaymentRetryWithEmiBundle): TbPaymentRetryWithEmiBottomSheet {
            return TbPaymentRetryWithEmiBottomSheet().apply {
                arguments = paymentRetryWithEmiBundle.paramsAsBundle
            }
        }
    }

    private var productName: String? = null
    private var productCost: Int? = null
    /**
     * Set only from the "emiData" argument, and Content reads it, so the arguments must carry an
     * Emi.
     */
    private lateinit var emiData: Emi
    private var isFullPayment: Boolean = true
    private var from: String? = null
    private var goalId: String? = null

    /**
     * Scoped to the activity so the purchase state it holds is shared with the host; the cast
     * requires the sheet to be hosted in AllPaymentsActivity.
     */
    private val viewModel: AllPaymentsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity),
        )[AllPaymentsViewModel::class.java]
    }

    override fun isCancelableOnTouchOutside() = false

    override fun setupContent() {
        arguments?.let { bundle ->
            productName = bundle.getString("productName")
            // Bundle.getInt yields 0 when the key is missing, so productCost is not null once this
            // has run with arguments.
            productCost = bundle.getInt("productCost")
            goalId = bundle.getString("goalId")
            from = bundle.getString("from")
            // Defaults to true when absent, which selects the full-payment behaviour in the
            // Content callbacks.
            isFullPayment = bundle.getBoolean("isFullPayment", true)

            // API 33 and above use the typed getParcelable, and older releases fall back to the
            // untyped one; a null result exits the let without assigning emiData.
            emiData = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("emiData", Emi::class.java)
            } else {
                bundle.getParcelable("emiData")
            }) ?: return@let
        }
    }

    private fun submitPaymentRetry(
        clickText: String
    ) {
        // When no purchase model has been posted yet, state is null and no event is sent.
        val state = viewModel.toPurchaseModelLiveData.value?.let {
            val paymentMode =
                if (it.isValbeMexEmiPayment) {
                    "EMI"
                } else {
                    "SuggestedEMI"
                }

            ZalteTiaBackPopupClickedEventAttributes(
                goalID = it.goalBundle?.goalId ?: "",
                goalName = it.goalBundle?.goalName ?: "",
                productId = it.productId,
                productName = it.title,
                productType = it.productType,
                productCost = it.cost,
                emiPlanPrice = it.valbeMexEMIs?.getOrNull(0)?.emiPaymentStructures?.getOrNull(0)?.amount?.toString() ?: "",
                finalAmount = it.valbeMexEMIs?.getOrNull(0)?.emiPaymentStructures?.getOrNull(0)?.amount ?: 0,
                discountValue = it.oldCost - it.cost,
                couponCode = it.couponCode ?: "",
                clickText = clickText,
                type = paymentMode
            )
        }
        state?.let {
            viewModel.postAnalyticsAttributes(it)
        }
    }

    @Composable
    override fun Content() {
        PaymentEmiBackPressBottomSheet(
            currentProductCost = productCost?.toString() ?: "",
            productName = productName ?: "",
            emiData = emiData,
            isWorried = isFullPayment,
            onPayNowClick = { clickText ->
                submitPaymentRetry(clickText)
                if (isFullPayment) {
                    viewModel.markCouponApplied()
                }
                dialogFragment.dismiss()
            },
            onViewAllPlansClick = { clickText ->
                if (isFullPayment) {
                    submitPaymentRetry(clickText)
                    (activity as? AllPaymentsActivity)?.finishValbemexEmiCancelled()
                }
                dialogFragment.dismiss()
            },
            onDismissRequest = {
                submitPaymentRetry("close")
                dialogFragment.dismiss()
            }
        )
    }
}
