/*
 * Shows a bottom sheet where the user picks between paying for a course in full or in
 * installments. The course response and an optional preselected EMI id come from the arguments.
 * One EMI is marked selected, and the list is shown through an EmiAdapter that shares the
 * activity-scoped EmiAccessViewModel. Selection changes that come back through the view model's
 * emiOptionId re-mark the same list. Either pay button hands the course response to the parent
 * fragment or the payment activity, logs a payment-type event and dismisses the sheet, while a
 * layout listener keeps the sheet fully expanded.
 */
package com.dornerio.tbapp.select.velviRa

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.analytics.PaymentTypeSelectedEventAttributes
import events.PaymentTypeSelectedEvent
import app.binding.EmiOptionsBinding
import app.extensions.mirror
import payment.adapter.EmiAdapter
import viewmodel.EmiAccessViewModel
import viewmodel.factory.TypedViewModelFactory

class EmiOptionsBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * The emis inside this response are changed in place to record the selection, and the same
     * object is handed to the parent.
     */
    var courseResponse: CourseResponse? = null
        private set
    /**
     * A null or blank value makes initAdapter select the first option by default.
     */
    private var emiId: String? = null
    /**
     * Scoped to the activity, so the adapter and this sheet share one instance.
     */
    val viewModel by lazy {
        val viewModelFactory =
            TypedViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel(resources)
            }
        ViewModelProvider(requireActivity(), viewModelFactory).get(EmiAccessViewModel::class.java)
    }
    private lateinit var adapter: EmiAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    companion object {
        /**
         * The bundle may carry a "courseResponse" parcelable and an "emiId" string; readArguments
         * reads both keys.
         */
        fun newInstance(bundle: Bundle) = EmiOptionsBottomSheetFragment().apply {
            arguments = bundle
        }
    }

    lateinit var binding: EmiOptionsBinding

    /**
     * Reads binding, so it must run after onCreateView has inflated it.
     */
    fun init() {
        setupClickListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.payment.R.layout.emi_options_bottomsheet, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view's parent is the dialog's sheet container; making it transparent leaves only
        // this layout's own background drawn.
        val parent = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setupClickListeners() {
        binding.closeIv.setDebouncedClick {
            dismiss()
        }

        // Each Emi is copied with isSelected false into a new list, so no installment plan reaches
        // the parent. The event amount is the product cost, or 0.0 when it is missing.
        binding.payInFullCl.setDebouncedClick {
            // User wants to pay in full, so every EMI option gets deselected
            if (courseResponse != null) {
                val emisList = mutableListOf<Emi>()
                courseResponse?.data?.product?.emis?.forEach {
                    emisList.add(it.copy(isSelected = false))
                }
                courseResponse?.data?.product?.emis = emisList

                deliverResponseToParent(courseResponse)
                sendPaymentAnalytics(
                    courseResponse,
                    "FullPayment",
                    courseResponse?.data?.product?.cost?.toDouble()?: 0.0,
                    "FullPayment"
                )
            }
        }
        binding.payInEmiCl.setDebouncedClick {
            // If user clicks on pay in EMI, then we will select the first EMI option by default if no option is selected
            if (courseResponse != null) {
                // Check if no option is selected
                if (courseResponse?.data?.product?.emis?.none { it.isSelected } == true) {
                    // If no option is selected, select the first EMI option by default
                    val firstEmi = courseResponse?.data?.product?.emis?.firstOrNull()
                    firstEmi?.isSelected = true
                }
                deliverResponseToParent(courseResponse)
                // If nothing is selected, for example with an empty list, the event reports
                // "Installments-1" with amount 0.0. With several selected, the last one wins. A
                // selected EMI with three payment structures and totalAmount 12000 gives
                // "Installments-3" and 12000.0.
                var totalamt = 0.0
                var numberofinstallment = 1
                courseResponse?.data?.product?.emis?.forEach { emi ->
                    if (emi.isSelected) {
                        totalamt = emi.totalAmount.toDouble()
                        numberofinstallment = emi.emiPaymentStructures.size
                    }
                }

                sendPaymentAnalytics(
                    courseResponse,
                    "Installments-$numberofinstallment",
                    totalamt,
                    "Installment-1"
                )
            }

        }
    }

    /**
     * Kept as a field so onStart can remove the very instance it added before.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }

    override fun onStart() {
        super.onStart()
        // One listener, added again at each start in place of the last, so the sheet is
        // re-expanded after each layout pass while it is shown.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer reads adapter, which initAdapter only sets after it, so adapter must exist
        // before the first emission is delivered.
        init()
        observeEmiSelection()
        readArguments()
        setupRecyclerView()
        initAdapter()
    }

    override fun onStop() {
        // Passes "-1" to the shared view model's setToast each time the sheet stops; initAdapter
        // passes the matched emiId to the same call.
        viewModel.setToast("-1")
        super.onStop()
    }


    private fun initAdapter() {
        adapter = EmiAdapter(requireContext(), viewModel)
        binding.optionsRv.adapter = adapter
        // The item matching emiId is selected. Index 0 is selected only when emiId is null or
        // blank, and every other item is cleared. With the list [a, b, c], emiId "b" selects b,
        // null selects a, and an unmatched "z" selects none.
        courseResponse?.data?.product?.emis?.forEachIndexed { id, item ->
            if(emiId == item.emiId){
                item.isSelected = true
                viewModel.setToast(emiId)
            }else if(id == 0 ){
                if (!emiId.isNullOrBlank()){
                    item.isSelected = false
                }else{
                    item.isSelected = true
                }
            }else{
                item.isSelected = false
            }
        }
        courseResponse?.data?.product?.emis = courseResponse?.data?.product?.emis
        // The adapter gets the same list object that selectEmiById later changes, which is why the
        // observer calls notifyDataSetChanged instead of submitting a new list.
        adapter.submitList(courseResponse?.data?.product?.emis)
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            if (bundle.containsKey("courseResponse")) {
                // API 33 and above use the typed overload; older levels use the untyped one. In
                // both cases !! throws if the key holds null or a value of another type.
                courseResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("courseResponse", CourseResponse::class.java)!!
                } else {
                    bundle.getParcelable<CourseResponse>("courseResponse")!!
                }
            }
            if (bundle.containsKey("emiId")) {
                emiId = bundle.getString("emiId")
            }
        }
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL, false)
        binding.optionsRv.layoutManager = linearLayoutManager
    }

    private fun observeEmiSelection() {
        (viewModel.emiOptionId.mirror()).observe(viewLifecycleOwner, { selectedEmiId ->
            selectEmiById(selectedEmiId)
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * Marks exactly the items whose emiId equals the given id; an id that matches nothing clears
     * every selection.
     */
    private fun selectEmiById(selectedEmiId: String?) {
        courseResponse?.data?.product?.emis?.forEach {
            it.isSelected = it.emiId == selectedEmiId
        }
    }

    /**
     * Runs on every global layout pass. The !! throws if the dialog has no Material sheet
     * container.
     */
    private fun expandBottomSheet() {
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )!!

        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Set peekHeight to the full height of the bottom sheet
        bottomSheetBehavior.peekHeight = bottomSheet.height
    }

    private fun sendPaymentAnalytics(courseResponse: CourseResponse?, emiType: String, downPayment: Double, action: String) {
        if (courseResponse == null) return
        // Returns early on a null response; the other fields are read without null checks.
        val productName = courseResponse.data.product.titles
        val courseId = courseResponse.data.product.id
        val courseName = "Specific Select Course - {courseName}".replace("{courseName}",
            courseResponse.data.product.titles
        )
        val couponCode = courseResponse.couponCode?: ""
        // The discount is oldCost minus cost, so oldCost 5000 and cost 4000 log 1000.0.
        val discountOffered = (courseResponse.data.product.oldCost - courseResponse.data.product.cost).toDouble()

        val eventPayload = PaymentTypeSelectedEventAttributes(
            productName = productName,
            productID = courseId,
            screen = courseName,
            category = emiType,
            coupon = couponCode,
            discountValue = discountOffered,
            amount = downPayment,
            type = action
        )

        AnalyticsTracker.track(PaymentTypeSelectedEvent(eventPayload), context)
    }

    private fun deliverResponseToParent(courseResponse: CourseResponse?) {
        // Routes by parent type. With no parent fragment, the response goes to the context only if
        // it is a BasePaymentActivity; any other case delivers nothing.
        if (courseResponse == null) return
        when (parentFragment) {
            is VelviRaEnrollDialogFragment -> (parentFragment as VelviRaEnrollDialogFragment).startPayment(
                courseResponse
            )

            is VelviRaFragment -> (parentFragment as VelviRaFragment).startPayment(
                courseResponse
            )
            else -> {
                if (parentFragment == null && context is BasePaymentActivity) {
                    (context as BasePaymentActivity).startPayment(courseResponse)
                }
            }
        }
        // The sheet is dismissed even when no receiver matched.
        dismiss()
    }
}
