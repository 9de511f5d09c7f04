/*
 * Shown after a failed payment. It reads the product category argument, takes the "txnFailPopup"
 * promotion from one of two caches, and fills the image, title, description and button text from
 * it. Retry asks the activity-scoped payments view model to run its last process again, then
 * closes the sheet. The host must be AllPaymentsActivity, because the view model factory casts the
 * activity to it.
 */
package com.dornerio.tbapp.allPayments.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory
import app.binding.PaymentRetryCouponBottomSheetBinding
import app.goal.state.ComponentStateCache
import app.goal.state.CouponPromotionCache
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.click
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shown after a failed transaction: the "txnFailPopup" promotion (image, title, description and
 * CTA) of the product's category, with a button that retries the last payment process.
 */
class PaymentRetryCouponBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: PaymentRetryCouponBottomSheetBinding

    /**
     * Lazy and activity scoped, so retry reaches the same view model that ran the failed payment.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity))[AllPaymentsViewModel::class.java]
    }

    companion object {
        private const val KEY_PRODUCT_CATEGORY = "product_category"

        /**
         * A null category is stored as given and later takes the ComponentStateCache branch.
         */
        fun create(productCategory: String?): PaymentRetryCouponBottomSheet =
            PaymentRetryCouponBottomSheet().apply {
                arguments = Bundle().apply { putString(KEY_PRODUCT_CATEGORY, productCategory) }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.payment.R.layout.payment_retry_coupon_bottom_sheet, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BaseUtilities.setUpBottomSheet(this)
        // Global passes keep their promotion components in CouponPromotionCache, the other
        // categories in ComponentStateCache.
        val productCategory = arguments?.getString(KEY_PRODUCT_CATEGORY)
        // The comparison ignores case, so "globalpass" also matches. A null category compares as
        // false.
        val component = if (productCategory.equals("GlobalPass", true)) {
            CouponPromotionCache.findComponentItem("txnFailPopup")
        } else {
            ComponentStateCache.findComponentState(itemType = "txnFailPopup")
        }

        ImageLoader.loadImage(context, binding.promoIv, component?.image)
        binding.promoTitleTv.text = component?.title
        // With no component, or a blank title or description, that text view is hidden.
        binding.promoTitleTv.visibility = if (component?.title.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.promoDescriptionTv.text = component?.description
        binding.promoDescriptionTv.visibility = if (component?.description.isNullOrBlank()) View.GONE else View.VISIBLE
        // Only a non-blank CTA replaces the button's text; otherwise the layout's own text stays.
        component?.ctaText?.takeIf { it.isNotBlank() }?.let { binding.retryPaymentBtn.text = it }

        binding.retryPaymentBtn.click {
            // The retry is started before dismissing, and the view model outlives this sheet.
            viewModel.invokeLastProcess()
            dismiss()
        }
        binding.closeIv.click { dismiss() }
    }
}
