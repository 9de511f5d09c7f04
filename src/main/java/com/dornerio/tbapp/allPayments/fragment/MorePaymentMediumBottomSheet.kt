/*
 * Lists payment partners in a bottom sheet, for either "netbanking" or "wallet" as given in the
 * arguments, and filters them from a search box. onCreate reads the type, then onViewCreated
 * builds the list and search handling before it observes the activity-scoped view model. Observer
 * updates, cleared searches and filtered searches all submit part of the medium's cardItems to one
 * adapter: the items from the index that PaymentMediumHelper.mapMediumToCode returns up to the
 * end. Any other type string leaves the list empty.
 */
package com.dornerio.tbapp.allPayments.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.MorePaymentPartnerSheetBinding
import app.payment.instalment.PaymentMediumHelper
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.payment.R
import payment.adapter.PaymentUiAdapter

class MorePaymentMediumBottomSheet : BottomSheetDialogFragment(), DialogInterface.OnShowListener {

    companion object {

        @JvmStatic
        fun newInstance(paymentUiType: String): MorePaymentMediumBottomSheet {
            val fragment = MorePaymentMediumBottomSheet()
            val bundle = Bundle()
            bundle.putString("payment_ui_type", paymentUiType)

            return fragment.apply { fragment.arguments = bundle }
        }
    }

    lateinit var binding: MorePaymentPartnerSheetBinding

    /**
     * The view model is resolved lazily on first use and scoped to the activity, so the sheet
     * shares it with its host. The cast requires the host to be an AllPaymentsActivity.
     */
    private val viewModel by lazy {
        ViewModelProvider(
                requireActivity(),
                AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity)
        ).get(AllPaymentsViewModel::class.java)
    }
    /**
     * Created in setupViews. It must exist before observeMedia or a search submits anything.
     */
    lateinit var extraPPAdapter: PaymentUiAdapter
    private lateinit var paymentUiType: String

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {

        BaseUtilities.hideSoftKeyboard(this)

        binding.paymentPartnerList.apply {
            layoutManager = LinearLayoutManager(context)
            extraPPAdapter = PaymentUiAdapter(viewModel, paymentUiType, viewLifecycleOwner)
            setHasFixedSize(true)
            adapter = extraPPAdapter
        }


        /*expand the sheet when the search box is touched*/
        binding.searchBox.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Expands the Material bottom sheet container so the list has room while the user
                // types. The double-bang throws if the container is not found.
                val bottomSheet = (dialog as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
                (BottomSheetBehavior.from(bottomSheet!!)).state = BottomSheetBehavior.STATE_EXPANDED
                binding.searchBox.requestFocus()
            }

            // Returning false lets the EditText still handle the touch itself.
            false
        }

        binding.searchBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // An empty query restores the full slice from the current LiveData value for this
                // type.
                if (p0 == null || p0.isEmpty()) {
                    if (paymentUiType == "netbanking") {
                        val paymentMedium = viewModel.selectedPaymentMedium.value
                        paymentMedium?.let {
                            extraPPAdapter.submitList(
                                paymentMedium.cardItems.toMutableList<Any>().subList(PaymentMediumHelper.mapMediumToCode(paymentMedium),
                                    paymentMedium.cardItems.size)
                            )
                        }
                    } else if (paymentUiType == "wallet") {
                        val paymentMedium = viewModel.viewAllPaymentMedium.value
                        paymentMedium?.let {
                            extraPPAdapter.submitList(
                                paymentMedium.cardItems.toMutableList<Any>().subList(PaymentMediumHelper.mapMediumToCode(paymentMedium),
                                    paymentMedium.cardItems.size)
                            )
                        }
                    }
                }

                // For an empty query the filter runs with "", and every title starts with "", so
                // all items match and the no-result view is hidden.
                if (this@MorePaymentMediumBottomSheet::extraPPAdapter.isInitialized)
                    onQueryChanged(p0.toString())

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        binding.closeButton.setOnClickListener {
            dismiss()
            BaseUtilities.hideSoftKeyboard(this)
        }
    }

    private fun observeMedia() {
        if (paymentUiType == "netbanking") {
            // Only the LiveData that matches the type is observed. Its updates are tied to the
            // fragment's lifecycle.
            viewModel.selectedPaymentMedium.observe(this, {
                it?.let {
                    submitMedium(it)
                }
            })
        }

        if (paymentUiType == "wallet") {
            viewModel.viewAllPaymentMedium.observe(this, {
                it?.let {
                    submitMedium(it)
                }
            })
        }
    }

    private fun submitMedium(paymentMedium: PaymentMedium) {
        // An empty cardItems list is skipped, so the previous list stays on screen.
        if (paymentMedium.cardItems.size > 0) {
            // For example, with 10 card items and a mapped index of 3, items 3 to 9 (seven in all)
            // are shown.
            extraPPAdapter.submitList(paymentMedium.cardItems.toMutableList<Any>().subList(PaymentMediumHelper.mapMediumToCode(paymentMedium), paymentMedium.cardItems.size))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.AllPaymentSheetDialog)
        arguments?.let {
            // A missing type key throws straight away rather than leaving the sheet without a
            // type.
            paymentUiType = it.getString("payment_ui_type") ?: throw IllegalArgumentException("More Payment partner payment UI type missing, either netbanking or wallet required")
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, before onViewCreated calls setupViews, which uses it.
        binding = DataBindingUtil.inflate(inflater, R.layout.more_payment_partner_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first because it creates extraPPAdapter, which the observers then use.
        setupViews()
        observeMedia()
    }

    /**
     * The listener method has an empty body, so nothing happens when the dialog is shown.
     */
    override fun onShow(p0: DialogInterface?) {
    }

    /**
     * Payment partner search
     */
    fun onQueryChanged(query: String) {
        // Filters the current value for the type. Nothing happens if that value is still null.
        if (paymentUiType == "netbanking") {
            viewModel.selectedPaymentMedium.value?.let {
                filterMedium(query, it)
            }

        } else if (paymentUiType == "wallet") {
            viewModel.viewAllPaymentMedium.value?.let {
                filterMedium(query, it)
            }
        }
    }

    fun filterMedium(query: String, paymentMedium: PaymentMedium) {

        var updatedList = paymentMedium.cardItems.subList(
                PaymentMediumHelper.mapMediumToCode(paymentMedium),
                paymentMedium.cardItems.size
        ).filter {
            // Matching ignores case and checks only prefixes. For example, "al" matches a title
            // "Alpha", or any short title that starts with "al".
            val startsWith = it.title.startsWith(query, true)
            val containsIn = it.shortTitle.orEmpty().startsWith(query, true)

            startsWith or containsIn
        }

        // The no-result view shows only when no item in the slice matches the query.
        binding.noResultView.visibility = if (updatedList.isEmpty()) View.VISIBLE else View.GONE

        if (this::extraPPAdapter.isInitialized)
            extraPPAdapter.submitList(updatedList)
    }

}
