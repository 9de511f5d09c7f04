/*
 * Shows the instalment (EMI) options for one course and starts payment from them. The fragment
 * arguments (course id, plan id, coupon code) decide which EmiViewModel request runs. An observer
 * on the emi LiveData switches between the loading, error, no-network and content views, and a
 * non-empty result fills the adapter and the price summary. The pay button passes the stored
 * course response to the hosting BasePaymentActivity and tracks an analytics event built from the
 * adapter's items. Between onResume and onStop, EventBus list updates replace the grouped item in
 * the adapter list.
 */
package com.dornerio.tbapp.select.emistandalone.presentation

import app.analytics.PaymentTypeSelectedEventAttributes
import events.PaymentTypeSelectedEvent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.R
import databinding.FragmentEmiDeeplinkBinding
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.select.emistandalone.data.model.EmiPlanResult
import emi.repository.EmiRepositoryImpl
import app.emi.ui.EmiViewModel
import app.emi.ui.PaymentItemAdapter
import app.emi.ui.PaymentItemOffsetDecoration
import usecase.EmiUseCase
import app.common.Event2
import app.extensions.capitalizeFirst
import viewmodel.factory.TypedViewModelFactory

class EmiDeeplinkFragment : BaseFragment() {
    private var binding: FragmentEmiDeeplinkBinding? = null
    private var courseId: String = ""
    /**
     * Nullable in type, but readArguments never stores null here; the blank check in loadEmiData
     * is what matters.
     */
    private var planId: String? = ""
    private var couponCode: String = ""

    lateinit var adapter: PaymentItemAdapter

    /**
     * Holds the last result that had models; while it is null, the pay button does nothing.
     */
    var emiData: EmiPlanResult? = null
        private set

    /**
     * viewModels scopes the ViewModel to this fragment, and the factory wires the use case over a
     * repository that reads from the fragment's resources.
     */
    val emiViewModel: EmiViewModel by viewModels {
        TypedViewModelFactory(EmiViewModel::class) {
            EmiViewModel(EmiUseCase(EmiRepositoryImpl(resources)))
        }
    }

    companion object {
        /**
         * These bundle keys must match the ones readArguments reads back.
         */
        fun newInstance(courseId: String, planId: String, couponCode: String ): EmiDeeplinkFragment {
            val bundle = Bundle()
            bundle.putString("course_id", courseId)
            bundle.putString("plan_id", planId)
            bundle.putString("coupon_code", couponCode)
            val fragment = EmiDeeplinkFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun readArguments() {
        // Missing arguments become empty strings, so a fragment created without a plan id falls
        // through to the student EMI request.
        courseId = arguments?.getString("course_id") ?: ""
        planId = arguments?.getString("plan_id") ?: ""
        couponCode = arguments?.getString("coupon_code") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentEmiDeeplinkBinding>(
            inflater,
            R.layout.fragment_emi_deeplink,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: arguments must be read before loadEmiData, and the adapter must exist
        // before the observer can submit a list.
        readArguments()
        setupToolbar()
        setupRecyclerView()
        initViewModelObservers()
        loadEmiData()
        registerListeners()
        initNetworkContainer()
    }

    private fun setupToolbar() {
        val toolbar = binding?.toolbarContainer?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val toolbarLayout = ToolbarUtils.initToolbar(
            toolbar,
            getString(com.dornerio.tbapp.resource_module.R.string.emi_options),
            ""
        )
        toolbarLayout.setOnClickListener { activity?.onBackPressed() }
        (activity as? BaseActivity)?.run {
            setSupportActionBar(toolbar)
        }
    }

    private fun loadEmiData() {
        // For example, planId "" calls getStudentEmi(courseId), while planId "p1" calls
        // getFirstEmi(courseId, "p1", couponCode).
        if(planId.isNullOrBlank()){
            emiViewModel.getStudentEmi(courseId)
        }else {
            emiViewModel.getFirstEmi(courseId, planId ?: "", couponCode)
        }
    }

    private fun hideLoading() {
        // Hide all state views
        binding?.progressBarLayout?.progressBar?.visibility = View.GONE
        binding?.noNetworkState?.noNetworkView?.visibility = View.GONE
        binding?.errorState?.errorView?.visibility = View.GONE
    }

    private fun initNetworkContainer() {
        binding?.noNetworkState?.noNetworkRetry?.setOnClickListener {
            retry()
        }
        binding?.errorState?.errorRetry?.setOnClickListener {
            retry()
        }
    }

    private fun initViewModelObservers() {
        emiViewModel.emi.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Loading) showLoading() else hideLoading()
            when (result) {
                is RequestResult.Error -> handleError(result)
                is RequestResult.Success -> showEmiOptions(result.data as EmiPlanResult)
                else -> {} // Loading state already handled above
            }
        }
    }

    private fun handleError(e: RequestResult.Error<*>) {
        // With a connection, the message is taken from the throwable's message, then its localized
        // message, then a generic string. Without one, the no-network view is shown instead.
        if(NetworkUtils.isNetworkAvailable(this.context)) {
            onServerError(e.throwable.message ?: e.throwable.localizedMessage ?: getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong))
        }else{
            onNetworkError()
        }
    }

    private fun bindEmiData(emiData: EmiPlanResult) {
        binding?.apply {
            // The due amount is truncated, not rounded: 1499.9 is shown as "₹ 1499". The total is
            // printed as stored.
            emiAmtTxt.text = "\u20B9 ${emiData.dueAmount.toInt()}"
            priceTxt.text = "\u20B9 ${emiData.totalAmount}"
            // Apply strikethrough to original price
            priceTxt.paintFlags = priceTxt.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            offTv.text = getString(com.dornerio.tbapp.resource_module.R.string.perc_off)
                .replace("{perc}", emiData.discountPercent.toString())
            // The discount badge needs both a positive percent and a plan id. For example, 10
            // percent with a blank planId stays hidden.
            offTv.isVisible = emiData.discountPercent > 0 && !planId.isNullOrBlank()
            freqTxt.text = getString(com.dornerio.tbapp.resource_module.R.string.emi)
                .replace("{frequency}", emiData.selectedInterval.capitalizeFirst())
        }
    }

    private fun showEmiOptions(result: EmiPlanResult) {
        result.let { emiPlan ->
            if (emiPlan.models.isNotEmpty()) {
                emiData = emiPlan
                adapter.submitList(emiPlan.models)
                bindEmiData(emiPlan)
            } else {
                ToastUtils.showToast(context, "EMIs Not available at the moment")
            }
        }
    }

    private fun onServerError(errorMsg: String) {
        binding?.errorState?.errorView?.visibility = View.VISIBLE
        binding?.noNetworkState?.noNetworkView?.visibility = View.GONE
        binding?.progressBarLayout?.progressBar?.visibility = View.GONE
        AnimationUtils2.animateView(binding?.errorState?.errorView)
        AppUtils.showSnackbar(requireActivity(), errorMsg)
    }


    private fun onNetworkError() {
        binding?.noNetworkState?.noNetworkView?.visibility = View.VISIBLE
        binding?.errorState?.errorView?.visibility = View.GONE
        binding?.progressBarLayout?.progressBar?.visibility = View.GONE
        AnimationUtils2.animateView(binding?.noNetworkState?.noNetworkView)
        AppUtils.showSnackbar(requireActivity(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun setupRecyclerView() {
        this.adapter = PaymentItemAdapter()
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PaymentItemOffsetDecoration())
            itemAnimator = null
            adapter = this@EmiDeeplinkFragment.adapter
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getMutableItems(): List<Any>? {
        // Before setupRecyclerView runs, this returns an empty list, so countItems gives 0 and
        // findInstallmentNumber gives 1.
        if (!::adapter.isInitialized) return mutableListOf()
        // Uses the first GenericModel row in the adapter and returns its inner list. The result is
        // null when no such row exists.
        return (adapter.currentList.find { it is GenericModel<*> } as? GenericModel<Any>)
            ?.mutableList
    }

    private fun registerListeners() {
        binding?.payNowBtn?.setDebouncedClickListener {
            emiData?.courseResponse?.let { courseResponse ->
                val activity = activity as BasePaymentActivity
                activity.startPayment(courseResponse)
                // Read from the adapter's current items at click time, so it reflects any EventBus
                // replacement already applied.
                val installmentNumber = findInstallmentNumber()
                postEvent(
                    courseResponse,
                    "Installments-${countItems()}",
                    emiData?.dueAmount ?: 0.0,
                    "Installment-$installmentNumber",
                    (courseResponse.data.product.oldCost -
                            courseResponse.data.product.cost.toInt()).toDouble()
                )
            }
        }
    }

    private fun postEvent(response: CourseResponse?, installmentType: String, value: Double, installmentValue: String, discount: Double){
        // Nothing is tracked for a null response. The third attribute joins its prefix and the
        // title with no separator.
        response?.let {
            AnalyticsTracker.trackEvent(
                PaymentTypeSelectedEvent(
                    PaymentTypeSelectedEventAttributes(
                        response.data.product.titles,
                        response.data.product.id,
                        "EMI Standalone UI${response.data.product.titles}",
                        installmentType,
                        response.couponCode.orEmpty(),
                        discount,
                        value,
                        installmentValue
                    )
                ),
                context
            )
        }
    }

    private fun findInstallmentNumber(): Int {
        // Picks the first Instalment whose stroke is TOP or ALONE. The number defaults to 1 when
        // there is no list or no match.
        return getMutableItems()?.find {
            it is Instalment && (it.strokeDirection == Instalment.StrokeEnum.TOP || it.strokeDirection == Instalment.StrokeEnum.ALONE)
        }?.let { (it as? Instalment)?.installmentNumber } ?: 1
    }

    private fun countItems(): Int? { return getMutableItems()?.size }

    /**
     * greenrobot EventBus delivers events to methods named onEventMainThread on the main thread.
     * The new content is wrapped in a GenericModel and swapped in for the first grouped row.
     */
    fun onEventMainThread(hideShowListModel: Event2<List<Any>>) {
        val listItems = adapter.currentList.toMutableList()
        val groupItem = GenericModel("second", hideShowListModel.getContent()?.toMutableList())

        listItems[listItems.indexOf(listItems.find { it is GenericModel<*> })] = groupItem
        if (this::adapter.isInitialized) adapter.submitList(listItems)
    }


    override fun onResume() {
        super.onResume()
        // The isRegistered guard stops repeated resumes from registering twice. Registration is
        // undone in onStop, so events arrive only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Retry reissues the same request that loadEmiData picks from the current planId.
     */
    private fun retry() {
        loadEmiData()
    }

    /**
     * Shows the spinner and hides both failure views, so only one state view is visible at a time.
     */
    private fun showLoading() {
        binding?.progressBarLayout?.progressBar?.visibility = View.VISIBLE
        binding?.noNetworkState?.noNetworkView?.visibility = View.GONE
        binding?.errorState?.errorView?.visibility = View.GONE
    }
}
